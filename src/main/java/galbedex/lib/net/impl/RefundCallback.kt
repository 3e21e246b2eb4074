/*
 * Reports the outcome of a refund operation to a RespCallback, which receives only flag, code and
 * message and no data payload.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 退款处理结果回调
 */
class RefundCallback(
    private val callback: RespCallback,
    type: Class<Resp>
) : NetCallback<Resp>(type) {
    override fun onError(t: Throwable) {
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "退款失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // A local failure uses code -1 and a fixed message. The exception text goes only to the
        // log.
        callback.onResponse(false, -1, "退款失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        // Relays the body's own success flag, code and message unchanged.
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg)
    }
}
