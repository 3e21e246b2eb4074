/*
 * Wraps a user-info callback. A non-null UserInfo first triggers an auditor notification when an
 * auditor is logged in. It then replaces the user info in the cached login data, which is saved,
 * and the result is passed on unchanged.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class UserInfoCallback(
    private val impl: GeneralApiImpl,
    private val callback: RespDataCallback<UserInfo?>,
) : RespDataCallback<UserInfo?> {

    override fun onOriginResponse(response: Response<ResponseBody?>) {
        callback.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
        if (data != null) {
            if (impl.isAuditorLoggedIn()) {
                // A null or blank username skips the notification but not the cache update below.
                data.username?.takeIf { it.isNotBlank() }?.let {
                    impl.notifyAuditorInfo(it, null)
                }
            }
            // Replace the cached user info with the updated one
            val loginRespData = AppUtils.getLoginRespData()
            // If no login data is cached, nothing is saved, yet the callback still receives the
            // data.
            loginRespData?.userInfo = data
            loginRespData?.let { AppUtils.saveLoginRespData(it) }
        }
        callback.onResponse(success, code, msg, data)
    }
}
