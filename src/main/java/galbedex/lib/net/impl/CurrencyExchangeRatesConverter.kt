/*
 * Parses a response's JSON text into CurrencyExchangeRates with the Gson from GeneralApiImpl.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.CurrencyExchangeRates
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class CurrencyExchangeRatesConverter(
    callback: RespDataCallback<CurrencyExchangeRates?>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<CurrencyExchangeRates?>(callback) {

    override fun convert(json: String): CurrencyExchangeRates? {
        // Gson returns null for empty JSON text, which is why the result is nullable.
        return impl.gson().fromJson(json, CurrencyExchangeRates::class.java)
    }
}
