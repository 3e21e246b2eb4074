/*
 * Handles a token login result. The new login data keeps the saved avatar when needed and is
 * saved, and the app config is fetched. Only then does the SimpleRespCallback in the shared Ref
 * get the login's own success, code and msg. Failure is logged and forwarded at once, and either
 * way the Ref slot is cleared so it fires once.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger
import kotlin.jvm.internal.Ref
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class LoginByTokenInnerCallback(private val impl: GeneralApiImpl, private val cb: Ref.ObjectRef<SimpleRespCallback?>, private val callback: SimpleRespCallback) :
    RespDataCallback<LoginResp> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginResp?) {
        if (data != null) {
            Logger.d("MKMP-API", "登录成功：${impl.gson().toJson(data)}")
            val userInfo = AppUtils.getLoginRespData()?.userInfo
            // 同一用户时，新数据没有头像则沿用本地保存的头像
            if (userInfo?.id == data.userInfo!!.id) {
                if (data.userInfo!!.figureUrl.isNullOrBlank() && !userInfo?.figureUrl.isNullOrBlank()) {
                    data.userInfo!!.figureUrl = userInfo?.figureUrl
                }
            }
            AppUtils.saveLoginRespData(data)
            impl.getAppConfig(object : RespDataCallback<AppConfig> {
                override fun onResponse(configSuccess: Boolean, configCode: Int, configMsg: String, config: AppConfig?) {
                    cb.element?.onResponse(success, code, msg)
                    cb.element = null
                }
            })
        } else {
            Logger.w("MKMP-API", "token登录失败：$msg")
            cb.element?.onResponse(success, code, msg)
            cb.element = null
        }
    }
}
