/*
 * Delivers a feedback submission result to a RespDataCallback of FeedbackResp.Data. When the reply
 * says a refund is possible, it asks GeneralApiImpl to fetch the app configuration again. Errors
 * are reported before being logged, and the log prefix is a plain StringBuilder.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger as LogPrinter
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 反馈提交回调
 */
class SubmitFeedbackCallback(
    private val callback: RespDataCallback<FeedbackResp.Data>,
    private val impl: GeneralApiImpl,
    type: Class<FeedbackResp>
) : NetCallback<FeedbackResp>(type) {
    override fun onError(t: Throwable) {
        // The caller is told first, and then the message, or the class name if the message is
        // null, is logged.
        callback.onResponse(false, -1, "反馈失败", null)
        MessageLogger.appendAndLog(StringBuilder().append("反馈失败："), t.message ?: t.javaClass.name, "MKMP-API")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: FeedbackResp) {
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
        // 可退款时重新拉取应用配置
        resp.data?.let {
            // Only an explicit true starts the refetch, so null data or any other value skips it.
            if (it.canRefund == true) {
                // The caller has already been notified by the time this refetch is started.
                impl.getAppConfig()
            }
        }
        // The whole response is logged at debug level through its string form after both steps.
        LogPrinter.d("MKMP-API", "反馈结果：$resp")
    }
}
