/*
 * Passes the outcome of a refund-request list query on to a RespDataCallback of RefundRequest
 * lists. Each of the three overrides forwards straight to the wrapped callback, and errors are
 * also logged under MKMP-API.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestListResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 退款申请列表查询回调
 */
class QueryRefundRequestCallback(
    private val callback: RespDataCallback<List<RefundRequest>>,
    type: Class<RefundRequestListResp>
) : NetCallback<RefundRequestListResp>(type) {
    override fun onError(t: Throwable) {
        // If the exception has no message, its class name is logged instead, so the log line still
        // gives a reason.
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "退款申请列表获取失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // Local errors report code -1 and null data, so the caller must not expect a list here.
        callback.onResponse(false, -1, "退款申请列表获取失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: RefundRequestListResp) {
        // A delivered response can still fail, because the flag comes from the body's own
        // isSuccessful().
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
    }
}
