/*
 * Turns a token-check response into a boolean result. Unless checkOnly is set, a failed check
 * posts a forced-offline EventBus event before the caller gets onResult(false). Raw responses pass
 * straight through.
 */
package galbedex.lib.net.impl

import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.net.callback.SimpleRespCallback

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class CheckTokenExpiresCallback(
    private val checkOnly: Boolean,
    private val callback: ResultCallback?
) : SimpleRespCallback {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String) {
        if (!success && !checkOnly) {
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE")
        }
        callback?.onResult(success)
    }
}
