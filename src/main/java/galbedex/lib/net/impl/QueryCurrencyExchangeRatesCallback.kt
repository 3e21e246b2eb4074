/*
 * Relays a currency exchange-rate query to an optional RespDataCallback<CurrencyExchangeRates>,
 * unwrapping the envelope's data on success. Unlike the refund-config callback, it caches nothing.
 */
package galbedex.lib.net.impl

import com.github.dormedor.auth.MessageLogger
import com.github.dormedor.auth.ThrowableMessageBuilder
import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.entity.CurrencyExchangeRatesResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

class QueryCurrencyExchangeRatesCallback(private val callback: RespDataCallback<CurrencyExchangeRates>?, clazz: Class<CurrencyExchangeRatesResp>) : NetCallback<CurrencyExchangeRatesResp>(clazz) {
    override fun onError(e: Throwable) {
        val builder = ThrowableMessageBuilder.start(e, "t", "查询货币汇率失败：")
        MessageLogger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        // With a null callback the error is still logged, and only the notification is skipped.
        callback?.onResponse(false, -1, "查询货币汇率失败", null)
    }

    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: CurrencyExchangeRatesResp) {
        // The rates are passed on as received, with no conversion or validation.
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }
}
