/*
 * Fetches the client refund configuration and notifies an optional RespDataCallback. When a
 * successful reply carries data, it also writes that data into the cached AppConfig and saves it
 * first. Errors are only logged and reported.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundConfigResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class QueryClientRefundConfigCallback(private val callback: RespDataCallback<RefundConfig>?, clazz: Class<RefundConfigResp>) : NetCallback<RefundConfigResp>(clazz) {
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "退款配置查询失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "退款配置查询失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: RefundConfigResp) {
        // Both checks are needed, since a failed reply or missing data must leave the stored
        // refund config untouched.
        if (resp.isSuccessful && resp.data != null) {
            // If no AppConfig is loaded, nothing is saved, but the callback below still receives
            // the data.
            AppUtils.appConfig?.let {
                it.refundConfig = resp.data
                AppUtils.saveAppConfig(it)
            }
        }
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
