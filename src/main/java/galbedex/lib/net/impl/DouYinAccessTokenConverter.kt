/*
 * Parses JSON text into a DouYinAccessToken with GeneralApiImpl's Gson and delivers it through the
 * given callback.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.DouYinAccessToken
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class DouYinAccessTokenConverter(
    callback: RespDataCallback<DouYinAccessToken>,
    private val api: GeneralApiImpl
) : RespDataConverter<DouYinAccessToken>(callback) {
    override fun convert(json: String): DouYinAccessToken? =
        api.gson().fromJson(json, DouYinAccessToken::class.java)
}
