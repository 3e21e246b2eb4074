/*
 * Reads the response text as a plain integer with String.toInt, which throws NumberFormatException
 * on non-numeric text.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class ConsumeConsumablesConverter(
    callback: RespDataCallback<Int>
) : RespDataConverter<Int>(callback) {
    override fun convert(json: String): Int? = json.toInt()
}
