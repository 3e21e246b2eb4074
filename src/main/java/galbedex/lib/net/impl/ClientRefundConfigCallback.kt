/*
 * Wraps an optional refund-config callback. A non-null RefundConfig is first written into the
 * cached app config and saved. Both the raw response and the parsed result are then passed on to
 * the wrapped callback when one is set.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.RefundConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class ClientRefundConfigCallback(private val callback: RespDataCallback<RefundConfig?>?) :
    RespDataCallback<RefundConfig?> {

    override fun onOriginResponse(response: Response<ResponseBody?>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: RefundConfig?) {
        // Keep the cached app config in sync with the received refund config
        if (data != null) {
            // If no app config is cached, nothing is saved, but the data still reaches the
            // callback.
            AppUtils.getAppConfig()?.apply {
                refundConfig = data
                AppUtils.saveAppConfig(this)
            }
        }
        callback?.onResponse(success, code, msg, data)
    }
}
