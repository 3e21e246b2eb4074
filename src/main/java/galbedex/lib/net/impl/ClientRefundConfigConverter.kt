/*
 * Parses JSON into a RefundConfig with GeneralApiImpl's Gson. It takes only a
 * ClientRefundConfigCallback, so its callback always updates the cached app config.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.RefundConfig
import galbedex.lib.net.callback.RespDataConverter

class ClientRefundConfigConverter(
    callback: ClientRefundConfigCallback,
    private val impl: GeneralApiImpl,
) : RespDataConverter<RefundConfig?>(callback) {

    override fun convert(json: String): RefundConfig? {
        return impl.gson().fromJson(json, RefundConfig::class.java)
    }
}
