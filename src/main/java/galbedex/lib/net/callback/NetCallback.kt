/*
 * Base callback that routes every API response to either onSuccess or onError. onResponse picks
 * the converted success or error body by HTTP status. handleCustomResp then checks the token flags
 * on Resp bodies. When the token is expired, or still invalid after a server-side recheck, it
 * posts a relogin event and clears the stored login data. Subclasses implement onSuccess, handle
 * onError, and may override onOriginResponse.
 */
package galbedex.lib.net.callback

import cn.wandersnail.commons.util.Logger
import com.github.http.callback.ResponseCallback
import galbedex.lib.MKMP
import galbedex.lib.entity.Resp
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Api接口请求回调
 *
 * 用于统一App内业务接口请求结果的处理。
 */
abstract class NetCallback<T>(private val cls: Class<T>) : ResponseCallback<T> {
    /**
     * 响应
     */
    var response: Response<ResponseBody>? = null

    /**
     * Note that a non-2xx reply whose error body parsed still goes through handleCustomResp and
     * can reach onSuccess. Subclasses therefore need the Resp's own success flag to tell outcomes
     * apart.
     */
    final override fun onResponse(response: Response<ResponseBody>, data: T?, errorData: T?) {
        // The response is kept on the instance, so subclasses can read the raw response from
        // inside onSuccess or onError.
        this.response = response
        if (response.isSuccessful) {
            if (data != null) {
                handleCustomResp(data)
            } else {
                //走到这里应该是数据转换错误
                onError(Throwable("响应数据转换错误"))
            }
        } else {
            // A 404 is checked before errorData, so any body sent with a 404 is ignored.
            if (response.code() == 404) {
                onError(Throwable("请求的资源不存在，http status = 404"))
            } else if (errorData != null) {
                handleCustomResp(errorData)
            } else {
                onError(Exception("未知错误，http status = ${response.code()}"))
            }
        }
        // This runs after dispatch has started, but the invalid-token path may deliver its result
        // later through checkTokenExpires.
        onOriginResponse(response)
    }

    private fun handleCustomResp(data: T) {
        // Non-Resp types skip the token checks. Only for them is an exception thrown by onSuccess
        // caught and turned into onError.
        if (data is Resp) {
            if (data.isTokenExpired) {
                Logger.d("NetCallback", "token过期了")
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                onError(Throwable("Token已过期"))
                // Login data is cleared only after onError has returned, so the error handler can
                // still read it.
                AppUtils.clearLoginRespData()
            } else if (data.isTokenInvalid) {
                // On an invalid token the data is held back until the check answers. Success
                // delivers the original data unchanged; failure takes the same relogin path as
                // expiry.
                MKMP.getInstance().api().checkTokenExpires(false, object : ResultCallback {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            this@NetCallback.onSuccess(data)
                        } else {
                            EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                            this@NetCallback.onError(Throwable("无效的Token"))
                            AppUtils.clearLoginRespData()
                        }
                    }
                })
            } else {
                onSuccess(data)
            }
        } else {
            try {
                onSuccess(data)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * 原始响应回调，默认不做处理
     */
    open fun onOriginResponse(response: Response<ResponseBody>) {
    }

    /**
     * 请求成功
     *
     * @param result 返回的json string转换成对应的实体对象
     */
    abstract fun onSuccess(result: T)
}
