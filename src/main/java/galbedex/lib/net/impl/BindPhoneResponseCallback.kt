/*
 * Adapts a UserInfo response to a SimpleRespCallback held in a Ref. It reports once and then
 * clears the Ref, so later calls reach nobody. When an auditor is logged in and the returned
 * username is non-blank, that name goes on through notifyAuditorInfo.
 */
package galbedex.lib.net.impl

import kotlin.jvm.internal.Ref

import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback

class BindPhoneResponseCallback(
    private val cb: Ref.ObjectRef<SimpleRespCallback>,
    private val api: GeneralApiImpl
) : RespDataCallback<UserInfo> {
    override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
        cb.element?.onResponse(success, code, msg)
        cb.element = null
        if (api.isAuditorLoggedIn() && data?.username?.isNullOrBlank() == false) {
            api.notifyAuditorInfo(data.username!!, null)
        }
    }
}
