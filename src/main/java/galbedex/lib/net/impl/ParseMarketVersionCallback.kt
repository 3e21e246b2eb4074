/*
 * Passes a parsed AppVersionResp to a RespDataCallback<AppVersion>, using its data field as the
 * payload. Errors are logged and reported as a failure with no payload.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.AppVersion
import galbedex.lib.entity.AppVersionResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class ParseMarketVersionCallback(private val callback: RespDataCallback<AppVersion>, clazz: Class<AppVersionResp>) : NetCallback<AppVersionResp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "解析在应用市场上的版本信息失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // The payload is null on failure, so consumers must check success before using the
        // AppVersion.
        callback.onResponse(false, -1, "解析在应用市场上的版本信息失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: AppVersionResp) {
        // resp.data is forwarded unchanged, without being checked against isSuccessful.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
