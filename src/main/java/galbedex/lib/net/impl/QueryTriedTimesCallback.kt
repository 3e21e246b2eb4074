/*
 * Relays the result of a tried-times count query to a RespDataCallback of Int. Errors are logged
 * and reported as a failure, while parsed and raw responses go straight through.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.IntResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class QueryTriedTimesCallback(private val callback: RespDataCallback<Int>, type: Class<IntResp>) :
    NetCallback<IntResp>(type) {
    override fun onError(t: Throwable) {
        // Falls back to the exception's class name when its message is null.
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "查询可试用次数失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // Code -1 with null data marks a local failure, as opposed to a server answer.
        callback.onResponse(false, -1, "查询可试用次数失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: IntResp) {
        // The body's isSuccessful() decides the flag, so a parsed reply can still report false.
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
    }
}
