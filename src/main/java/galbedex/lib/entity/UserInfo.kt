/*
 * The signed-in user's profile: ids, names, avatar, whether a password is set, VIP expiry and
 * registration way.
 */
package galbedex.lib.entity

class UserInfo {
    var id: String? = null
    var username: String? = null
    var nickname: String? = null
    var figureUrl: String? = null
    var hasPassword: Boolean? = null
    var vipExpires: Long? = null
    var registerWay: String? = null
}
