/*
 * Relays the result of reporting the app-market version to a RespCallback. Here the callback is
 * non-nullable, so every outcome reaches it.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

class NotifyMarketVersionCallback(private val callback: RespCallback, clazz: Class<Resp>) : NetCallback<Resp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "上报在应用市场上的版本信息失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // Failures arrive with success false and code -1 after being logged under the MKMP-API
        // tag.
        callback.onResponse(false, -1, "上报在应用市场上的版本信息失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
