/*
 * Parses a place-order response body into PaymentData with the Gson instance from GeneralApiImpl,
 * for the callback passed to the base converter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.PaymentData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class PlaceOrderConverter(callback: RespDataCallback<PaymentData>, private val impl: GeneralApiImpl) : RespDataConverter<PaymentData>(callback) {
    override fun convert(json: String): PaymentData? {
        return impl.gson().fromJson(json, PaymentData::class.java)
    }
}
