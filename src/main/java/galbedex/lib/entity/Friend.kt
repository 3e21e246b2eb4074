/*
 * A friend's record id, uid, username and nickname, all nullable.
 */
package galbedex.lib.entity

class Friend {
    var id: Int? = null
    var uid: String? = null
    var username: String? = null
    var nickname: String? = null
}
