/*
 * Passes the result of a refund-request submission to a RespDataCallback of RefundRequestResult.
 * Errors are logged under MKMP-API and then reported as a failure, while raw and parsed responses
 * are forwarded as they are.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.RefundRequestResultResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 退款申请提交结果回调
 */
class RefundRequestCallback(
    private val callback: RespDataCallback<RefundRequestResult>,
    type: Class<RefundRequestResultResp>
) : NetCallback<RefundRequestResultResp>(type) {
    override fun onError(t: Throwable) {
        // The logged text is the exception message, or its class name when the message is null.
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "退款申请失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // Code -1 with null data tells the caller that no server result exists.
        callback.onResponse(false, -1, "退款申请失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: RefundRequestResultResp) {
        // Whether this counts as success comes from the body's isSuccessful(), so a rejected
        // request still arrives here.
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
    }
}
