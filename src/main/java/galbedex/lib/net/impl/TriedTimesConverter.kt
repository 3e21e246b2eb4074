/*
 * Reads the response body as an Int count.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class TriedTimesConverter(callback: RespDataCallback<Int?>) :
    RespDataConverter<Int?>(callback) {

    override fun convert(json: String): Int {
        // toInt throws NumberFormatException for text that is not a plain integer.
        return json.toInt()
    }
}
