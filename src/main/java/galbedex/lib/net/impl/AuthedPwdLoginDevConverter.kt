/*
 * Parses JSON text into a PwdLoginAuthedDevInfo with GeneralApiImpl's Gson for the given callback;
 * its body matches AuthPwdLoginDevConverter.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.PwdLoginAuthedDevInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class AuthedPwdLoginDevConverter(
    callback: RespDataCallback<PwdLoginAuthedDevInfo>,
    private val api: GeneralApiImpl
) : RespDataConverter<PwdLoginAuthedDevInfo>(callback) {
    override fun convert(json: String): PwdLoginAuthedDevInfo? =
        api.gson().fromJson(json, PwdLoginAuthedDevInfo::class.java)
}
