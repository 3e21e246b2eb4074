/*
 * Public profile fields of a user: avatar URL, nickname and registration way.
 */
package galbedex.lib.entity

class PublicUserInfo {
    var figureUrl: String? = null
    var nickname: String? = null
    var registerWay: String? = null
}
