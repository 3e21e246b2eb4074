/*
 * Parses the response body that carries parameters for a market version query into
 * QueryVersionOnMarketParams with the shared Gson, for the callback passed to the base converter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.QueryVersionOnMarketParams
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class QueryVersionOnMarketParamsConverter(callback: RespDataCallback<QueryVersionOnMarketParams>, private val impl: GeneralApiImpl) : RespDataConverter<QueryVersionOnMarketParams>(callback) {
    override fun convert(json: String): QueryVersionOnMarketParams? {
        return impl.gson().fromJson(json, QueryVersionOnMarketParams::class.java)
    }
}
