/*
 * Open-platform login request: user ids, access token, client id and profile extras on top of
 * OpenPlatformUserInfo.
 */
package galbedex.lib.entity

class TencentLoginReq : OpenPlatformUserInfo() {
    var openId: String? = null
    var unionId: String? = null
    var accessToken: String? = null
    var clientId: String? = null
    var city: String? = null
    var province: String? = null
    var sex: Int? = null
}
