/*
 * Turns the Baidu cloud app lookup response into a BaiduCloudApp payload for a required
 * RespDataCallback. Failures are logged and reported with code -1 and a null payload.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.BaiduCloudAppResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class QueryBaiduCloudAppInfoCallback(private val callback: RespDataCallback<BaiduCloudApp>, clazz: Class<BaiduCloudAppResp>) : NetCallback<BaiduCloudAppResp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "获取百度智能云应用失败：")
        // The message argument falls back to the exception's class name because Throwable.message
        // can be null.
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback.onResponse(false, -1, "获取百度智能云应用失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: BaiduCloudAppResp) {
        // Code and msg come from the server envelope, whatever isSuccessful says.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

    }
}
