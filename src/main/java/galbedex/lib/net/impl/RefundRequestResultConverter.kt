/*
 * Parses a response's JSON text into a RefundRequestResult, using the Gson instance that
 * GeneralApiImpl supplies, for the RespDataConverter base.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class RefundRequestResultConverter(
    callback: RespDataCallback<RefundRequestResult?>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<RefundRequestResult?>(callback) {

    override fun convert(json: String): RefundRequestResult? {
        return impl.gson().fromJson(json, RefundRequestResult::class.java)
    }
}
