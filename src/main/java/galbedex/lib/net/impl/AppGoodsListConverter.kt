/*
 * Converts a response's JSON text into a list of AppGoods for the given callback, using
 * GeneralApiImpl's Gson.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppGoods
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class AppGoodsListConverter(
    callback: RespDataCallback<List<AppGoods>>,
    private val api: GeneralApiImpl
) : RespDataConverter<List<AppGoods>>(callback) {
    /**
     * Passing the token's full generic type lets Gson build real AppGoods elements.
     */
    override fun convert(json: String): List<AppGoods>? =
        api.gson().fromJson(json, AppGoodsListTypeToken().type)
}
