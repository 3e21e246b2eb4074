package xyz.talvenor.liddhe.ui.login

import androidx.lifecycle.MediatorLiveData
import com.github.pelrivio.login.LoginByPasswordViewModel

/**
 * Phone and password login of phone_login_activity: the login button is enabled once both are
 * filled in.
 */
class PhoneLoginViewModel : LoginByPasswordViewModel() {
    @JvmField
    val canLogin = MediatorLiveData<Boolean>().apply {
        val update = { _: String? -> value = !phone.value.isNullOrEmpty() && !password.value.isNullOrEmpty() }
        addSource(phone, update)
        addSource(password, update)
    }

    fun login() = login(true)
}
