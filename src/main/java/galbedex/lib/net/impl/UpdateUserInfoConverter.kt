/*
 * Parses a response body into a UserInfo with the Gson instance of the GeneralApiImpl it receives,
 * and hands the callback to RespDataConverter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataConverter

class UpdateUserInfoConverter(
    callback: UserInfoCallback,
    private val impl: GeneralApiImpl,
) : RespDataConverter<UserInfo?>(callback) {

    override fun convert(json: String): UserInfo? {
        return impl.gson().fromJson(json, UserInfo::class.java)
    }
}
