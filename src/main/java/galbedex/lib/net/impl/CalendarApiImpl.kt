/*
 * Fetches almanac and constellation data by date through the inherited GET helper, each with its
 * own RespCallbackAdapter subclass. Both callbacks pass the envelope's success flag, code, message
 * and data to a RespDataCallback. Failures without an envelope are reported as code -1 with the
 * exception message, or its class name when there is none. Once the adapter finishes, the raw
 * response is forwarded through onOriginResponse.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.Almanac
import galbedex.lib.entity.AlmanacResp
import galbedex.lib.entity.Constellation
import galbedex.lib.entity.ConstellationResp
import galbedex.lib.net.CalendarApi
import galbedex.lib.net.JsonBodyConverter
import galbedex.lib.net.callback.RespCallbackAdapter
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.UrlProvider

import okhttp3.ResponseBody

import retrofit2.Response

class CalendarApiImpl(urlProvider : UrlProvider) : BaseApiImpl(urlProvider), CalendarApi {

    class AlmanacCallback(private val callback : RespDataCallback<Almanac>
                          , clazz : Class<AlmanacResp>) : RespCallbackAdapter<AlmanacResp>(clazz) {
        override fun onSuccess(resp: AlmanacResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        /**
         * Code -1 marks a failure that produced no envelope from the server.
         */
        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, t.message
                ?: t.javaClass.name, null)
        }

        override fun onFinished(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }
    }

    class ConstellationCallback(private val callback : RespDataCallback<Constellation>
                                , clazz : Class<ConstellationResp>) : RespCallbackAdapter<ConstellationResp>(clazz) {
        override fun onSuccess(resp: ConstellationResp) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(t: Throwable) {
            callback.onResponse(false, -1, t.message
                ?: t.javaClass.name, null)
        }

        override fun onFinished(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }
    }

    /**
     * The date is placed into the query as given, so it must already be in the server's expected
     * form and need no URL encoding.
     */
    override fun getAlmanac(date: String, callback: RespDataCallback<Almanac>) {
        get("/juhe/almanac?date=$date", JsonBodyConverter(AlmanacResp::class.java),
            AlmanacCallback(callback, AlmanacResp::class.java))
    }

    /**
     * Builds the query by hand, e.g. date d and name n give
     * "/juhe/constellation?date=d&consName=n". Since the path already holds "?", the get overload
     * without params is used.
     */
    override fun getConstellation(date: String, name: String, callback: RespDataCallback<Constellation>) {
        get("/juhe/constellation?date=" + date + "&consName=" + name
            , JsonBodyConverter(ConstellationResp::class.java)
            , ConstellationCallback(callback, ConstellationResp::class.java))
    }
}
