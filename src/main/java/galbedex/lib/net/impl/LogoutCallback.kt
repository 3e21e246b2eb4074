/*
 * Relays a logout call's outcome to an optional RespCallback, and each method does nothing when
 * that callback is null.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

class LogoutCallback(private val callback: RespCallback?, clazz: Class<Resp>) : NetCallback<Resp>(clazz){
    override fun onError(e: Throwable) {
        // Errors are logged under the MKMP-API tag, with the class name used when the exception
        // has no message, and then reported with code -1.
        val builder = ThrowableMessageBuilder.start(e, "t", "退出登录失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "退出登录失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
