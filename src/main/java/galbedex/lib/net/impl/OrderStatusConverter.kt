/*
 * Hands the response's JSON text on as the result String without parsing, so any JSON quoting
 * stays in it.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class OrderStatusConverter(
    callback: RespDataCallback<String?>,
) : RespDataConverter<String?>(callback) {

    override fun convert(json: String): String {
        return json
    }
}
