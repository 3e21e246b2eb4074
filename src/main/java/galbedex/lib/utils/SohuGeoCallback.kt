/*
 * Reads the sohu IP service's text reply, cuts out the JSON object inside it, and passes the local
 * IP and a simplified province name to the supplied callback. A transport error, an unsuccessful
 * status, a null body or a parse failure is logged, and the callback then receives null for both
 * values.
 */
package galbedex.lib.utils

import com.github.lorsavan.util.Logger
import com.github.http.callback.RequestCallback

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

internal class SohuGeoCallback(
    private val callback: (ip: String?, geo: String?) -> Unit
) : RequestCallback<String> {

    override fun onError(t: Throwable) {
        Logger.e(TAG, "sohu 本机IP获取失败：${t.message ?: t.javaClass.name}")
        callback.invoke(null, null)
    }

    override fun onResponse(
        response: Response<ResponseBody>,
        successBody: String?,
        errorBody: ResponseBody?
    ) {
        if (!response.isSuccessful || successBody == null) {
            Logger.e(TAG, "sohu 本机IP获取失败：${response.code()}，${response.message()}")
            callback.invoke(null, null)
            return
        }
        try {
            // Take the JSON object between the first '{' and the last '}'
            val start = successBody.indexOfFirst { it == '{' }
            // If the body has no '{', start is -1 and substring throws, which the catch below
            // turns into (null, null).
            val end = successBody.indexOfLast { it == '}' }
            val json = JSONObject(successBody.substring(start, end + 1))
            // optString yields an empty string for a missing key, so a success can deliver empty
            // values rather than nulls.
            val localIP = json.optString("cip")
            val geo = IPGeoUtil.simplifyProvince(json.optString("cname"))
            Logger.d(TAG, "sohu 本机IP = ${localIP}，地址 = ${geo}")
            callback.invoke(localIP, geo)
        } catch (t: Throwable) {
            Logger.e(TAG, "sohu 本机IP获取失败：${t.message ?: t.javaClass.name}")
            callback.invoke(null, null)
        }
    }

    private companion object {
        const val TAG = "IPGeoUtil"
    }
}
