/*
 * Parses a response's JSON array into a list of RefundRequest with GeneralApiImpl's Gson.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.RefundRequest
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class RefundRequestConverter(
    callback: RespDataCallback<List<RefundRequest?>?>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<List<RefundRequest?>?>(callback) {

    override fun convert(json: String): List<RefundRequest?>? {
        // The TypeToken keeps the list's element type, which erasure would lose with a plain class
        // literal.
        return impl.gson().fromJson(json, RefundRequestListTypeToken().type)
    }
}
