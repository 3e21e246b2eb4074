/*
 * Parses a response's JSON text into an OrderInfo, using the Gson instance that GeneralApiImpl
 * supplies.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.OrderInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class OrderInfoConverter(
    callback: RespDataCallback<OrderInfo?>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<OrderInfo?>(callback) {

    override fun convert(json: String): OrderInfo? {
        return impl.gson().fromJson(json, OrderInfo::class.java)
    }
}
