/*
 * Parses an access-token response body into WXAccessToken using the Gson from GeneralApiImpl, for
 * the callback passed to the base converter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class WeiXinAccessTokenConverter(callback: RespDataCallback<WXAccessToken>, private val impl: GeneralApiImpl) : RespDataConverter<WXAccessToken>(callback) {
    override fun convert(json: String): WXAccessToken? {
        return impl.gson().fromJson(json, WXAccessToken::class.java)
    }
}
