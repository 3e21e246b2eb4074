/*
 * Turns a response's JSON text into a BaiduCloudApp for the RespDataConverter base, using the Gson
 * instance that GeneralApiImpl supplies.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.RespDataConverter

class BaiduCloudAppInfoConverter(
    callback: RespDataCallback<BaiduCloudApp>,
    private val impl: GeneralApiImpl,
) : RespDataConverter<BaiduCloudApp>(callback) {

    override fun convert(json: String): BaiduCloudApp? {
        return impl.gson().fromJson(json, BaiduCloudApp::class.java)
    }
}
