/*
 * Relays the result of reporting auditor user info to an optional RespCallback.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

class NotifyAuditorInfoCallback(private val callback: RespCallback?, clazz: Class<Resp>) : NetCallback<Resp>(clazz){
    override fun onError(e: Throwable) {
        // The logged text carries the exception detail, or its class name when there is none,
        // while the caller only receives the shorter fixed message.
        val builder = ThrowableMessageBuilder.start(e, "t", "上报审核用户信息失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "上报失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    /**
     * Success is decided by Resp.isSuccessful, not by this class.
     */
    override fun onSuccess(resp: Resp) {
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }
}
