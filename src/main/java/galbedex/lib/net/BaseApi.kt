/*
 * Declares generic asynchronous HTTP helpers. Each request method takes a path, a Retrofit
 * Converter that turns the ResponseBody into T, and a RequestCallback<T>. The callback receives
 * the outcome, because the methods return nothing. The interface also exposes the shared Gson that
 * JsonBodyConverter fetches through MKMP to parse bodies, plus a call-timeout setter.
 */
package galbedex.lib.net

import com.github.http.callback.RequestCallback
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Converter

interface BaseApi {

    fun gson(): Gson

    fun toGetParams(params: Map<String, *>): String

    fun setCallTimeout(seconds: Int)

    fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> get(
        path: String,
        params: Map<String, *>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    )

    fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> delete(
        path: String,
        params: Map<String, *>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    )

    /**
     * This overload sends a raw string body, unlike the delete above, which takes a params map.
     */
    fun <T> delete(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)

    fun <T> postForm(
        path: String,
        params: Map<String, *>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    )

    fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
}
