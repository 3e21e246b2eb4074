/*
 * Parses the JSON reply of the UseragentInfo lookup with Gson and joins its province and city
 * fields into one location label. The IP and that label are then passed to the callback. A
 * transport error, an unsuccessful status, a null body or a parse failure is logged, and the
 * callback then receives (null, null).
 */
package galbedex.lib.utils

import com.github.lorsavan.util.Logger
import com.github.http.callback.RequestCallback
import com.google.gson.JsonParser

import okhttp3.ResponseBody

import retrofit2.Response

internal class UseragentGeoCallback(
    private val callback: (ip: String?, geo: String?) -> Unit
) : RequestCallback<String> {

    override fun onError(t: Throwable) {
        Logger.e(TAG, "UseragentInfo IP定位失败：${t.message ?: t.javaClass.name}")
        callback.invoke(null, null)
    }

    override fun onResponse(
        response: Response<ResponseBody>,
        successBody: String?,
        errorBody: ResponseBody?
    ) {
        if (!response.isSuccessful || successBody == null) {
            Logger.e(TAG, "UseragentInfo IP定位失败：${response.code()}，${response.message()}")
            callback.invoke(null, null)
            return
        }
        try {
            val json = JsonParser.parseString(successBody).asJsonObject
            // A missing key becomes an empty string, so a reply without these fields still
            // succeeds with empty values.
            val ip = json.get("ip")?.asString ?: ""
            val cityInfo = json.get("city")?.asString ?: ""
            val provinceInfo = json.get("province")?.asString ?: ""
            val geo = StringBuilder().apply {
                val province = IPGeoUtil.simplifyProvince(provinceInfo)
                if (province.isNotEmpty()) {
                    append(province)
                }
                // The city is skipped when it equals the simplified province, so the same name is
                // not written twice; otherwise it gets a "市" suffix if it lacks one. For example,
                // an empty province with city "深圳" gives "深圳市".
                if (cityInfo.isNotEmpty() && (province.isEmpty() || province != cityInfo)) {
                    append(if (cityInfo.endsWith("市")) cityInfo else "${cityInfo}市")
                }
            }.toString()
            Logger.d(TAG, "UseragentInfo IP定位成功：IP = $ip，地址 = $geo")
            callback.invoke(ip, geo)
        } catch (t: Exception) {
            Logger.e(TAG, "UseragentInfo IP定位失败：${t.message ?: t.javaClass.name}")
            callback.invoke(null, null)
        }
    }

    private companion object {
        const val TAG = "IPGeoUtil"
    }
}
