/*
 * Fetches the recommended-app configuration with a plain GET and maps the RecommendAppResp
 * envelope onto a RespDataCallback. The request goes through the inherited get with a JSON
 * converter. RecommendAppsCallback, built on RespCallbackAdapter, unpacks the envelope on success
 * and reports transport or parse failures as code -1. After either outcome, it hands the raw
 * response on.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.RecommendAppConfig
import galbedex.lib.entity.RecommendAppResp
import galbedex.lib.net.AppConfigApi
import galbedex.lib.net.JsonBodyConverter
import galbedex.lib.net.callback.RespCallbackAdapter
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.UrlProvider

import okhttp3.ResponseBody

import retrofit2.Response

class AppConfigApiImpl(urlProvider : UrlProvider) :
    BaseApiImpl(urlProvider), AppConfigApi {

    class RecommendAppsCallback(private val callback : RespDataCallback<RecommendAppConfig>
        , clazz : Class<RecommendAppResp>) : RespCallbackAdapter<RecommendAppResp>(clazz) {
        override fun onSuccess(resp: RecommendAppResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(t: Throwable) {
            // The message falls back to the exception's class name, so msg is never null.
            callback.onResponse(false, -1, t.message
                ?: t.javaClass.name, null)
        }

        override fun onFinished(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }
    }

    override fun getRecommendApps(callback: RespDataCallback<RecommendAppConfig>) {
        get(getRecommendAppsPath(), JsonBodyConverter(RecommendAppResp::class.java),
            RecommendAppsCallback(callback, RecommendAppResp::class.java))
    }
}
