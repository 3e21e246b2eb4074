/*
 * Maps a user consumables query onto a RespDataCallback of UserConsumables. Errors are logged
 * under MKMP-API and reported as a failure. The raw Retrofit response is passed on unchanged, and
 * a parsed UserConsumablesResp is unpacked into flag, code, message and data.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserConsumablesResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 用户消耗商品查询回调
 */
class QueryUserConsumablesCallback(
    private val callback: RespDataCallback<UserConsumables>,
    type: Class<UserConsumablesResp>
) : NetCallback<UserConsumablesResp>(type) {
    override fun onError(t: Throwable) {
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "查询用户消耗商品失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // A local failure always carries code -1, a fixed message and null data, while the
        // exception text goes only to the log.
        callback.onResponse(false, -1, "查询用户消耗商品失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: UserConsumablesResp) {
        // Success comes from isSuccessful() on the body, not from the call having completed.
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg, resp.data)
    }
}
