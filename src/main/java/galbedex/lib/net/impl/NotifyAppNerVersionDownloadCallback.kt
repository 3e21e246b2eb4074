/*
 * Relays the outcome of telling the server about a new-version package download to an optional
 * RespCallback. A parsed Resp's flag, code and message are passed straight through.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

class NotifyAppNerVersionDownloadCallback(private val callback: RespCallback?, clazz: Class<Resp>) : NetCallback<Resp>(clazz){
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "通知下载新版本安装包失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // The code -1 is reported in place of a server code whenever onError runs, and the raw
        // response hook is forwarded separately.
        callback?.onResponse(false, -1, "通知下载新版本安装包失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
