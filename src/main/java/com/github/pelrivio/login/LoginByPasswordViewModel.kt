/*
 * Holds the phone and password entered for password login and validates them. It then calls
 * loginByPassword and reports progress and one-shot results through LiveData Events. On success it
 * sets the auto-login flag that LoginUtil.tryAutoLogin reads.
 */
package com.github.pelrivio.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginResp
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

open class LoginByPasswordViewModel : BaseViewModel() {
    // 手机号
    @JvmField
    val phone = MutableLiveData<String>()

    // 密码
    @JvmField
    val password = MutableLiveData<String>()

    val logging = MutableLiveData<Boolean>()
    val onLoginSuccess = MutableLiveData<Event<Unit>>()
    val onLoginFail = MutableLiveData<Event<String>>()
    val onPhoneNumError = MutableLiveData<Event<Unit>>()

    /**
     * If either field is empty, the method returns before the request and leaves logging
     * unchanged. An empty phone raises onPhoneNumError, and an empty password raises onLoginFail
     * with a fixed message.
     */
    fun login(isPhoneLogin: Boolean) {
        if (TextUtils.isEmpty(phone.value)) {
            onPhoneNumError.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            onLoginFail.value = Event("password is empty")
            return
        }
        logging.value = true
        MKMP.getInstance().api().loginByPassword(
            phone.value!!, password.value!!, object : RespDataCallback<LoginResp?> {
                override fun onResponse(success: Boolean, code: Int, msg: String, resp: LoginResp?) {
                    // Cleared before branching, so both success and failure end the progress
                    // state.
                    logging.value = false
                    if (success) {
                        MKMP.getInstance().mmkv.encode(LoginUtil.MMKV_KEY_AUTO_LOGIN, true)
                        onLoginSuccess.value = Event(Unit)
                    } else {
                        onLoginFail.value = Event(msg)
                    }
                }
            })
    }

}
