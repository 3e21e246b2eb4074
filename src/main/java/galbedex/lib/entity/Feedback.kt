/*
 * Feedback content with a contact and a channel, all nullable.
 */
package galbedex.lib.entity

class Feedback {
    var content: String? = null
    var contact: String? = null
    var channel: String? = null
}
