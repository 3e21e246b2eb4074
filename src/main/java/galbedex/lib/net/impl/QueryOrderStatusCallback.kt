/*
 * Reports an order status query to a RespDataCallback<String>, where the status arrives as the
 * plain string in StringResp.data.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.StringResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class QueryOrderStatusCallback(private val callback: RespDataCallback<String>, clazz: Class<StringResp>) : NetCallback<StringResp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "订单状态查询失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // On the error path the failure is logged first, then reported with success false, code
        // -1, a fixed message and a null status.
        callback.onResponse(false, -1, "订单状态查询失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: StringResp) {
        // The status string is passed on without parsing.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
