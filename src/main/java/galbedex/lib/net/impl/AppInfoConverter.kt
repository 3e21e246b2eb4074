/*
 * Parses JSON text into one AppInfo with GeneralApiImpl's Gson, and is wired only to an
 * AppInfoInnerCallback.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppInfo
import galbedex.lib.net.callback.RespDataConverter

class AppInfoConverter(
    callback: AppInfoInnerCallback,
    private val api: GeneralApiImpl
) : RespDataConverter<AppInfo>(callback) {
    override fun convert(json: String): AppInfo? =
        api.gson().fromJson(json, AppInfo::class.java)
}
