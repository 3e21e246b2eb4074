/*
 * Parses a response's JSON text into UserConsumables with the Gson that GeneralApiImpl supplies,
 * for the RespDataConverter base.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.UserConsumables
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class UserConsumablesConverter(
    callback: RespDataCallback<UserConsumables?>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<UserConsumables?>(callback) {

    override fun convert(json: String): UserConsumables? {
        return impl.gson().fromJson(json, UserConsumables::class.java)
    }
}
