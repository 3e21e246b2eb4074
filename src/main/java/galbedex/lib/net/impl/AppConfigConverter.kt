/*
 * Parses JSON text into one AppConfig with GeneralApiImpl's Gson, and is wired only to an
 * AppConfigInnerCallback.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataConverter

class AppConfigConverter(
    callback: AppConfigInnerCallback,
    private val api: GeneralApiImpl
) : RespDataConverter<AppConfig>(callback) {
    override fun convert(json: String): AppConfig? =
        api.gson().fromJson(json, AppConfig::class.java)
}
