package galbedex.lib.net.impl

import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Wraps a callback and updates the cached login data before forwarding.
 */
class SetPasswordCallback(private val callback: SimpleRespCallback) : SimpleRespCallback {

    override fun onOriginResponse(response: Response<ResponseBody?>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String) {
        // Mark the cached user as having a password once the server accepts it
        if (success) AppUtils.getLoginRespData()?.let { loginRespData ->
            loginRespData.userInfo?.let { userInfo ->
                userInfo.hasPassword = true
                // Nothing is saved when no login data or user info is cached.
                AppUtils.saveLoginRespData(loginRespData)
            }
        }
        // Forwarded after the save, so on success the callback reads hasPassword as true.
        callback.onResponse(success, code, msg)
    }
}
