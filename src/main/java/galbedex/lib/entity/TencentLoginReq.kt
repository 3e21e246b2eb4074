package galbedex.lib.entity

class TencentLoginReq : OpenPlatformUserInfo() {
    var openId: String? = null
    var unionId: String? = null
    var accessToken: String? = null
}
