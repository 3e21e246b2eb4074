/*
 * Forwards the result of a random VIP postponement request to an optional RespDataCallback of
 * Long. Because the callback may be null, the request can run with no listener, and errors are
 * then only logged.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.LongResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class RandomPostponeVipCallback(private val callback: RespDataCallback<Long>?, type: Class<LongResp>) :
    NetCallback<LongResp>(type) {
    override fun onError(t: Throwable) {
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "随机延期VIP失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // Every forward uses ?. so a null callback drops the result quietly rather than throwing.
        callback?.onResponse(false, -1, "随机延期VIP失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: LongResp) {
        // The flag, code, message and Long data come straight from the parsed body.
        callback?.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
    }
}
