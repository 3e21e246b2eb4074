/*
 * Holds the parsed login response: login type, whether the account is newly registered, user and
 * token info, and account flags. Every field is nullable, so a field absent from the JSON stays
 * null.
 */
package galbedex.lib.entity

class LoginRespData {
    //0: 用户名密码登录; 1: QQ登录; 2: 微信登录
    var loginType: Int? = null
    //是否为新注册的账号
    var register: Boolean? = null
    //用户信息
    var userInfo: UserInfo? = null
    //token信息
    var tokenInfo: TokenInfo? = null
    //是否为免费用户
    var isFreeUser: Boolean? = null
    //是否可授权其他设备密码登录
    var canAuthPwdLoginDev: Boolean? = null

    companion object {
        const val LOGIN_TYPE_USERNAME = 0
        const val LOGIN_TYPE_QQ = 1
        const val LOGIN_TYPE_WEIXIN = 2
        /**
         * This is not one of the three codes listed above loginType; the class only declares it.
         */
        const val LOGIN_TYPE_UNKNOWN = -1
    }
}
