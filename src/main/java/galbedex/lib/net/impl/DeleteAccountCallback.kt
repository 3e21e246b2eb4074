/*
 * Wraps an optional SimpleRespCallback for account deletion. On success, the stored login data is
 * cleared through AppUtils before the caller is told, so the caller runs after the clear. Raw
 * responses pass straight through.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import retrofit2.Response

class DeleteAccountCallback(
    private val callback: SimpleRespCallback?
) : SimpleRespCallback {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String) {
        if (success) {
            AppUtils.clearLoginRespData()
        }
        callback?.onResponse(success, code, msg)
    }
}
