/*
 * id defaults to 0, not null. The other fields, extras included, may be null.
 */
package galbedex.lib.entity

/**
 * extras is a JSON text, e.g. a bind request's requesterId and requesterUsername.
 */
class Msg {
    var id: Int = 0
    var type: Int? = null
    var content: String? = null
    var extras: String? = null
    var createTime: Long? = null
}
