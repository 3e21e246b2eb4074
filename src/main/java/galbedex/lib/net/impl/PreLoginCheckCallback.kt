/*
 * Delivers the pre-login status check as PreLoginCheckData to a required RespDataCallback,
 * unwrapping the response envelope on success. On error it passes a null payload with code -1
 * instead.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.entity.PreLoginCheckResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class PreLoginCheckCallback(private val callback: RespDataCallback<PreLoginCheckData>, clazz: Class<PreLoginCheckResp>) : NetCallback<PreLoginCheckResp>(clazz) {
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "登录前状态查询失败：")
        // Logging happens before the callback fires, so the log entry exists even if the callback
        // throws.
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback.onResponse(false, -1, "登录前状态查询失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        // Hands the undecoded Retrofit response to the callback as well.
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: PreLoginCheckResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
