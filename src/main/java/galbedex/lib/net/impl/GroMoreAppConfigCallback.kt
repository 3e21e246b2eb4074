/*
 * Handles the raw GroMore config request. A successful body is un-gzipped, decoded as UTF-8 and
 * checked to be valid JSON. It then reaches the callback as text, while every failure path reports
 * a null value instead.
 */
package galbedex.lib.net.impl

import cn.wandersnail.commons.util.Logger

import com.google.gson.JsonParser

import com.github.http.callback.RequestCallback

import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.CompressUtil

import okhttp3.ResponseBody

import retrofit2.Response

class GroMoreAppConfigCallback(
    private val callback: RespDataCallback<String>
) : RequestCallback<ResponseBody> {
    override fun onError(t: Throwable) {
        Logger.w("MKMP-API", "GroMore配置获取失败：${t.message}")
        // Thrown transport errors use code -1, and the message falls back to the exception's class
        // name when it has none.
        callback.onResponse(false, -1, t.message ?: t::class.java.name, null)
    }

    override fun onResponse(
        response: Response<ResponseBody>,
        successBody: ResponseBody?,
        errorBody: ResponseBody?
    ) {
        if (response.isSuccessful && successBody != null) {
            try {
                val json = String(CompressUtil.decompressByGZIP(successBody.bytes()), Charsets.UTF_8)
                // Throws if the decompressed payload is not valid JSON
                JsonParser.parseString(json)
                Logger.d("MKMP-API", "GroMore配置：$json")
                callback.onResponse(true, 200, "成功", json)
            } catch (e: Exception) {
                // Decompression and parse failures use code 0, the same as HTTP failures, unlike
                // the -1 used for thrown errors.
                callback.onResponse(false, 0, "从服务器获取的GroMore配置解析异常：${e.message}", null)
            }
        } else {
            // Prefers the error body text, then any success body, then an empty string.
            val msg = errorBody?.string() ?: successBody?.string()
            callback.onResponse(false, 0, msg ?: "", null)
        }
    }
}
