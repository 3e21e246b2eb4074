/*
 * Turns the raw reply from the HTTP library into either onSuccess with a parsed body or onError
 * with a Throwable. After either one, it calls onFinished with the raw response. Bodies that are
 * Resp envelopes have their token state checked first. An expired token posts a relogin event on
 * the EventBus instead of delivering the body. An invalid token starts a token check through MKMP
 * before the body is delivered. Subclasses supply onSuccess and onError, and onResponse is final,
 * so this order stays fixed.
 */
package galbedex.lib.net.callback

import com.github.lorsavan.util.Logger
import com.github.http.callback.RequestCallback

import galbedex.lib.MKMP
import galbedex.lib.entity.Resp
import galbedex.lib.net.JsonBodyConverter

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * bodyClass is used only to parse a non-2xx reply's error body into the same type as a successful
 * body.
 */
abstract class RespCallbackAdapter<T>(private val bodyClass : Class<T>) : RequestCallback<T> {

    /**
     * Posts the relogin event when a token check reports failure; a successful check does nothing
     * here.
     */
    class ReloginCallback : ResultCallback {
        override fun onResult(success: Boolean) {
            if (!success) {
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
            }
        }
    }

    /**
     * Runs at the end of every onResponse, after onSuccess or onError; by default it does nothing.
     */
    open fun onFinished(response: Response<ResponseBody>) {}

    abstract fun onSuccess(body: T)

    final override fun onResponse(response : Response<ResponseBody>
                                  , successBody : T?
                                  , errorBody : ResponseBody?) {
        if (response.isSuccessful) {
            if (successBody != null) {
                // Only Resp envelopes carry token state; any other body type goes straight to
                // onSuccess.
                if (successBody is Resp) {
                    with(successBody as Resp) {
                        // An expired token delivers nothing: neither onSuccess nor onError runs,
                        // and only the event is posted.
                        if (isTokenExpired) {
                            // token过期了
                            Logger.d("NetCallback", "token过期了")
                            EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                        } else if (isTokenInvalid) {
                            // token被淘汰
                            MKMP.getInstance().api().checkTokenExpires(false, object : ResultCallback {
                                // Runs when the token check reports. A failure posts the relogin
                                // event through ReloginCallback, and a success delivers the body
                                // kept from the first reply. This can happen after onFinished has
                                // already run.
                                override fun onResult(success: Boolean) {
                                    ReloginCallback().onResult(success)
                                    if (success) {
                                        this@RespCallbackAdapter.onSuccess(successBody)
                                    }
                                }
                            })
                        } else {
                            onSuccess(successBody)
                        }
                    }
                } else {
                    onSuccess(successBody)
                }
            } else {
                // A 2xx reply whose converter produced null is reported as a conversion error.
                onError(Throwable("响应数据转换错误"))
            }
        } else {
            // A non-2xx reply with a body is parsed as bodyClass and passed to onSuccess, so
            // envelopes sent with error statuses still reach the subclass. A parse failure, or a
            // null result that trips !!, goes to onError.
            errorBody?.let {
                try {
                    onSuccess(JsonBodyConverter(bodyClass).convert(it)!!)
                } catch (e : Exception) {
                    onError(e)
                }
            } ?: run {
                // With no error body, only the status code is reported, e.g. "http status = 502".
                onError(Exception("未知错误，http status = ${response.code()}"))
            }
        }

        onFinished(response)
    }
}
