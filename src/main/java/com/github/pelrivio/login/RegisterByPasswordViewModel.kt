/*
 * Adds registration to the password-login view model. register() checks that phone and password
 * are non-empty and sets registering to true. It then sends both values to the API. When the
 * callback answers, it clears registering and posts a one-shot success event, or a failure event
 * carrying the server message.
 */
package com.github.pelrivio.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.RespCallback

open class RegisterByPasswordViewModel : LoginByPasswordViewModel() {
    val registering = MutableLiveData<Boolean>()
    val onRegisterSuccess = MutableLiveData<Event<Unit>>()
    val onRegisterFail = MutableLiveData<Event<String>>()

    fun register() {
        if (TextUtils.isEmpty(phone.value)) {
            onPhoneNumError.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            // An empty password is reported through the inherited login-failure event, not through
            // onRegisterFail.
            onLoginFail.value = Event("password is empty")
            return
        }
        registering.value = true
        MKMP.getInstance().api().register(phone.value!!, password.value!!, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                registering.value = false
                if (success) {
                    onRegisterSuccess.value = Event(Unit)
                } else {
                    onRegisterFail.value = Event(msg)
                }
            }

        })
    }
}
