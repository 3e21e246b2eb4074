/*
 * Adds openId, unionId and accessToken to the fields of OpenPlatformUserInfo.
 */
package galbedex.lib.entity

class DouYinLoginReq : OpenPlatformUserInfo() {
    var openId: String? = null
    var unionId: String? = null
    var accessToken: String? = null
}
