/*
 * Exposes display state read once from the stored login response when the view model is built: the
 * login-type check, device-authorization permission, display name and password flag. Nothing here
 * refreshes them later.
 */
package xyz.talvenor.liddhe.ui.settings

import androidx.lifecycle.MutableLiveData

import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class UserCenterViewModel : BaseViewModel() {

    val loginTypeValid: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        val loginType = AppUtils.getLoginRespData()?.loginType
        value = loginType == 1
                || loginType == 2
                || loginType == 3
    }

    val canAuthPwdLogin = MutableLiveData<Boolean>().apply {
        value = AppUtils.getLoginRespData()?.canAuthPwdLoginDev == true
    }

    val displayName: MutableLiveData<String?> = MutableLiveData<String?>().apply {
        value = AppUtils.getLoginRespData()?.userInfo?.let { userInfo ->
            val username = userInfo.username
            // If the username passes the phone-number check it is shown; otherwise the nickname is
            // used.
            if (AppUtils.isPhoneNumRight(username, false)) username else userInfo.nickname
        }
    }

    val hasPassword = MutableLiveData<Boolean>().apply {
        value = AppUtils.getLoginRespData()?.userInfo?.hasPassword == true
    }
}
