/*
 * Reads the response body as a Long count.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class RandomPostponeVipConverter(callback: RespDataCallback<Long?>) :
    RespDataConverter<Long?>(callback) {

    override fun convert(json: String): Long {
        // toLong throws NumberFormatException for text like "12.5" or a quoted "12".
        return json.toLong()
    }
}
