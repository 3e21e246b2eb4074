/*
 * Reports the outcome of a password reset by verification code to a RespCallback. It carries flag,
 * code and message only, and errors are logged before the caller is told.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.ThrowableMessageBuilder
import com.github.dormedor.auth.MessageLogger
import galbedex.lib.entity.Resp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 通过验证码重置密码回调
 */
class ResetPasswordByCodeCallback(
    private val callback: RespCallback,
    type: Class<Resp>
) : NetCallback<Resp>(type) {
    override fun onError(t: Throwable) {
        MessageLogger.appendAndLog(ThrowableMessageBuilder.start(t, "t", "密码重置失败："), t.message ?: t.javaClass.name, "MKMP-API")
        // A local failure is reported as code -1 with a fixed message, and the detailed reason
        // goes to the log only.
        callback.onResponse(false, -1, "密码重置失败")
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: Resp) {
        // The server's own success flag, code and message are passed through.
        callback.onResponse(resp.isSuccessful(), resp.code, resp.msg)
    }
}
