/*
 * Holds the password form state and sends it to the server through MKMP, choosing resetPassword or
 * setPassword by the flag the caller passes. Results are wrapped in Event objects that the
 * activity reads through EventObserver, while loading is true for the span of the request.
 */
package xyz.talvenor.liddhe.ui.settings

import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel

class ResetPasswordViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    val passwordVisible = MutableLiveData(false)

    val password = MutableLiveData<String>()

    val successEvent = MutableLiveData<Event<Unit>>()

    val errorEvent = MutableLiveData<Event<String>>()

    fun submit(reset: Boolean) {
        // A null or empty password is rejected locally with an error event, and neither a request
        // nor a loading change happens.
        if (password.value.isNullOrEmpty()) {
            errorEvent.value = Event("请输入密码")
            return
        }
        loading.value = true
        if (reset) {
            MKMP.instance.api().resetPassword(password.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // loading is cleared before the result is published, whether the call
                    // succeeded or not.
                    loading.value = false
                    if (success) {
                        successEvent.value = Event(Unit)
                    } else {
                        errorEvent.value = Event(msg)
                    }
                }
            })
        } else {
            MKMP.instance.api().setPassword(password.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    loading.value = false
                    if (success) {
                        successEvent.value = Event(Unit)
                    } else {
                        errorEvent.value = Event(msg)
                    }
                }
            })
        }
    }
}
