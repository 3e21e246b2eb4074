/*
 * Reports an order query to a required RespDataCallback<OrderInfo>. A decoded OrderInfoResp yields
 * its flag, code, message and OrderInfo, while any error becomes success false, code -1 and no
 * order.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.OrderInfoResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class QueryOrderCallback(private val callback: RespDataCallback<OrderInfo>, clazz: Class<OrderInfoResp>) : NetCallback<OrderInfoResp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "订单查询失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // On this path a null OrderInfo always comes with success false and code -1.
        callback.onResponse(false, -1, "订单查询失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: OrderInfoResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
