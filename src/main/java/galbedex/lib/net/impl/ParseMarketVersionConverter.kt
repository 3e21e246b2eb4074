/*
 * Turns a market version query response body into AppVersion using the shared Gson; malformed JSON
 * makes fromJson throw JsonSyntaxException.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppVersion
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class ParseMarketVersionConverter(callback: RespDataCallback<AppVersion>, private val impl: GeneralApiImpl) : RespDataConverter<AppVersion>(callback) {
    override fun convert(json: String): AppVersion? {
        return impl.gson().fromJson(json, AppVersion::class.java)
    }
}
