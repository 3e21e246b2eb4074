/*
 * A message's id, type, title, content and creation time, all nullable.
 */
package galbedex.lib.entity

class Message2 {
    var id: Int? = null
    var type: Int? = null
    var title: String? = null
    var content: String? = null
    var createTime: Long? = null
}
