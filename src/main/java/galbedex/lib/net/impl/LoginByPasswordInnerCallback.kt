/*
 * Handles a password login result. With data, it logs and saves it and requests the app config. It
 * then either notifies the auditor with the entered username or, for a free user, sets the
 * isAuditorMobileDev flag in MMKV. The final result goes through a shared Ref slot that is emptied
 * after use, so the slot notifies at most once.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger
import kotlin.jvm.internal.Ref
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class LoginByPasswordInnerCallback(private val impl: GeneralApiImpl, private val username: String, private val cb: Ref.ObjectRef<RespDataCallback<LoginResp>?>, private val callback: RespDataCallback<LoginResp>?) : RespDataCallback<LoginResp> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
        if (data != null) {
            Logger.d("MKMP-API", "登录成功：${impl.gson().toJson(data)}")
            AppUtils.saveLoginRespData(data)
            impl.getAppConfig(object : RespDataCallback<AppConfig> {
                override fun onResponse(success: Boolean, code: Int, msg: String, respData: AppConfig?) {
                    MKMP.instance.initEasyAds()
                    // Reports success with the config response's code and msg, shadowing the
                    // login's, whatever the config result was.
                    cb.element?.onResponse(true, code, msg, data)
                    cb.element = null
                }
            })
            if (impl.isAuditorLoggedIn()) {
                impl.notifyAuditorInfo(username, null)
            } else {
                if (data.isFreeUser == true) {
                    MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                }
            }
        } else {
            // Failure carries the login's own code and msg.
            cb.element?.onResponse(false, code, msg, null)
            cb.element = null
        }
    }
}
