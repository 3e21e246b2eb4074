/*
 * Converts a response's JSON text into a list of ActualGoods for the given callback, using
 * GeneralApiImpl's Gson.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.ActualGoods
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class ActualGoodsListConverter(
    callback: RespDataCallback<List<ActualGoods>>,
    private val api: GeneralApiImpl
) : RespDataConverter<List<ActualGoods>>(callback) {
    /**
     * Passing the token's full generic type lets Gson build real ActualGoods elements.
     */
    override fun convert(json: String): List<ActualGoods>? =
        api.gson().fromJson(json, ActualGoodsListTypeToken().type)
}
