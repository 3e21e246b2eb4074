/*
 * Converts a pre-login check response body into PreLoginCheckResult using the Gson from
 * GeneralApiImpl. The result is meant for the callback passed to the base converter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class PreLoginCheckConverter(callback: RespDataCallback<PreLoginCheckResult>, private val impl: GeneralApiImpl) : RespDataConverter<PreLoginCheckResult>(callback) {
    override fun convert(json: String): PreLoginCheckResult? {
        return impl.gson().fromJson(json, PreLoginCheckResult::class.java)
    }
}
