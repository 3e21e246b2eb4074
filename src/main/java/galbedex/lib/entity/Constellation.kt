/*
 * A sign's name, date text and summary, all nullable strings.
 */
package galbedex.lib.entity

class Constellation {
    var name: String? = null
    var date: String? = null
    var summary: String? = null
}
