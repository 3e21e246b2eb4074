/*
 * Sends vibration status and control requests through the base class's postRequestBySecretBody,
 * and adapts each result to a nullable RespCallback. Each method pairs a path from its own Path()
 * method with an optional body map and an anonymous NetCallback<Resp>. On success it forwards the
 * server's success flag, code and message. On failure it logs the throwable under the "MKMP-API"
 * tag and reports false, code -1 and a fixed message. The raw Retrofit response is also passed
 * through via onOriginResponse.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.Resp
import galbedex.lib.net.PhoneVibrateApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.UrlProvider
import okhttp3.ResponseBody
import retrofit2.Response

class PhoneVibrateApiImpl(api: UrlProvider) : BaseApiImpl(api), PhoneVibrateApi {
    override fun notifyVibrateRunning(callback: RespCallback?) {
        // The body map is null here; among these four requests only startVibrate sends fields.
        postRequestBySecretBody(notifyVibrateRunningPath(), null, Resp::class.java, object : NetCallback<Resp>(Resp::class.java) {
            override fun onError(e: Throwable) {
                val builder = ThrowableMessageBuilder.start(e, "t", "推送当前正在振动失败：")
                // e.message can be null, so the exception's class name is logged in its place.
                MessageLogger.appendAndLog(builder, e.message ?: e::class.java.name, "MKMP-API")
                // When the request itself fails there is no server code, so -1 and a fixed message
                // are reported instead.
                callback?.onResponse(false, -1, "推送当前正在振动失败")
            }

            override fun onSuccess(resp: Resp) {
                // resp.isSuccessful() decides the flag, while code and msg come from the parsed
                // body unchanged.
                callback?.onResponse(resp.isSuccessful(), resp.code, resp.msg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                // The caller also gets the raw Retrofit response, for example to read the HTTP
                // status or headers.
                callback?.onOriginResponse(response)
            }
        })
    }

    override fun notifyVibrateStopped(callback: RespCallback?) {
        postRequestBySecretBody(notifyVibrateStoppedPath(), null, Resp::class.java, object : NetCallback<Resp>(Resp::class.java) {
            override fun onError(e: Throwable) {
                val builder = ThrowableMessageBuilder.start(e, "t", "推送振动已停止失败：")
                MessageLogger.appendAndLog(builder, e.message ?: e::class.java.name, "MKMP-API")
                callback?.onResponse(false, -1, "推送振动已停止失败")
            }

            override fun onSuccess(resp: Resp) {
                callback?.onResponse(resp.isSuccessful(), resp.code, resp.msg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }
        })
    }

    override fun startVibrate(mode: Int, level: Int, callback: RespCallback?) {
        // mode and level are sent as given with no range check; mode=1, level=3 goes out as the
        // map {mode=1, level=3}.
        postRequestBySecretBody(startVibratePath(), mapOf("mode" to mode, "level" to level), Resp::class.java, object : NetCallback<Resp>(Resp::class.java) {
            override fun onError(e: Throwable) {
                val builder = ThrowableMessageBuilder.start(e, "t", "开始振动失败：")
                MessageLogger.appendAndLog(builder, e.message ?: e::class.java.name, "MKMP-API")
                callback?.onResponse(false, -1, "开始振动失败")
            }

            override fun onSuccess(resp: Resp) {
                callback?.onResponse(resp.isSuccessful(), resp.code, resp.msg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }
        })
    }

    override fun stopVibrate(callback: RespCallback?) {
        postRequestBySecretBody(stopVibratePath(), null, Resp::class.java, object : NetCallback<Resp>(Resp::class.java) {
            override fun onError(e: Throwable) {
                val builder = ThrowableMessageBuilder.start(e, "t", "停止振动失败：")
                MessageLogger.appendAndLog(builder, e.message ?: e::class.java.name, "MKMP-API")
                callback?.onResponse(false, -1, "停止振动失败")
            }

            override fun onSuccess(resp: Resp) {
                callback?.onResponse(resp.isSuccessful(), resp.code, resp.msg)
            }

            override fun onOriginResponse(response: Response<ResponseBody>) {
                callback?.onOriginResponse(response)
            }
        })
    }
}
