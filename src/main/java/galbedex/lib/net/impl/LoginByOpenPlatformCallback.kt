/*
 * Completes an open-platform login. With data, it logs and stores the login data and avatar URL
 * and updates auditor state, then fetches the app config and initialises ads before reporting
 * success through cb. Without data, it reports failure at once. Raw responses always go to the
 * constructor callback. The final result goes through cb, which is cleared after one delivery, so
 * later calls may still save data but notify nobody.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class LoginByOpenPlatformCallback(private val callback: RespDataCallback<LoginResp>, private val impl: GeneralApiImpl) : RespDataCallback<LoginResp> {
    /** 后续回调 */
    var cb: RespDataCallback<LoginResp>? = callback

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, respData: LoginResp?) {
        if (respData != null) {
            Logger.d("MKMP-API", "登录成功：${impl.gson().toJson(respData)}")
            AppUtils.saveLoginRespData(respData)
            // The avatar URL is stored against the user id, and the !! assumes userInfo and its id
            // are present whenever a URL is.
            if (respData.userInfo?.figureUrl != null && !respData.userInfo?.figureUrl.isNullOrBlank()) {
                AppUtils.saveFigureUrl(respData.userInfo?.id!!, respData.userInfo?.figureUrl!!)
            }
            if (impl.isAuditorLoggedIn()) {
                respData.userInfo?.username?.let {
                    if (it.isNotBlank()) {
                        impl.notifyAuditorInfo(it, null)
                    }
                }
            } else {
                if (respData.isFreeUser == true) {
                    MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                }
            }
            impl.getAppConfig(object : RespDataCallback<AppConfig> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
                    MKMP.instance.initEasyAds()
                    // Here code and msg are the app-config response's, shadowing the login's, and
                    // success is true whatever the config result was.
                    cb?.onResponse(true, code, msg, respData)
                    cb = null
                }
            })
        } else {
            cb?.onResponse(false, code, msg, null)
            cb = null
        }
    }
}
