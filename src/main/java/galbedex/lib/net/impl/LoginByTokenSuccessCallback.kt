/*
 * Forwards a token-login response to a shared result callback held in a Ref, then clears that
 * holder so later calls through it do nothing.
 */
package galbedex.lib.net.impl

import kotlin.jvm.internal.Ref
import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback

class LoginByTokenSuccessCallback(private val cb: Ref.ObjectRef<ResultCallback?>) : RespDataCallback<AppConfig> {
    override fun onResponse(success: Boolean, code: Int, msg: String, config: AppConfig?) {
        cb.element?.onResult(true)
        cb.element = null
    }
}
