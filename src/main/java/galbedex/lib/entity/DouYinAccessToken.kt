/*
 * An access token with its openId, unionId and expiry, all nullable.
 */
package galbedex.lib.entity

class DouYinAccessToken {
    var accessToken: String? = null
    var openId: String? = null
    var unionId: String? = null
    var expiresIn: Long? = null
}
