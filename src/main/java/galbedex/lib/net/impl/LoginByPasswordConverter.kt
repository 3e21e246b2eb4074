/*
 * Parses a password-login response body into LoginResp with the shared Gson and hands it to
 * LoginByPasswordInnerCallback.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataConverter

class LoginByPasswordConverter(callback: LoginByPasswordInnerCallback, private val impl: GeneralApiImpl) : RespDataConverter<LoginResp>(callback) {
    override fun convert(json: String): LoginResp? {
        return impl.gson().fromJson(json, LoginResp::class.java)
    }
}
