/*
 * Keeps the saved login data's user info current: on success the new UserInfo replaces it and is
 * saved, and every result is then forwarded to the optional callback.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

class UserInfoInnerCallback(private val callback: RespDataCallback<UserInfo>?) : RespDataCallback<UserInfo> {
    override fun onOriginResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
        if (success) {
            val respData = AppUtils.getLoginRespData()
            respData?.userInfo = data
            // Requires a saved login response; if none exists, the !! throws.
            AppUtils.saveLoginRespData(respData!!)
        }
        callback?.onResponse(success, code, msg, data)
    }
}
