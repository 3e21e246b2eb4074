/*
 * Requests reset codes from the SMS SDK with country code 86. It routes the SDK's callbacks into
 * the inherited handleMobEvent through one handler that the register and unregister overrides
 * attach and detach.
 */
package xyz.talvenor.liddhe.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.pelrivio.login.LoginUtil
import com.github.pelrivio.login.ResetPhonePasswordViewModel
import com.mob.MobSDK

class ResetPasswordViewModel : ResetPhonePasswordViewModel() {
    val countdownText = MutableLiveData<String>()
    override fun getVerificationCode(phoneNum: String) {
        // An empty template code falls back to the SDK request without one.
        val tmpCode = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
        if (TextUtils.isEmpty(tmpCode)) {
            SMSSDK.getVerificationCode("86", phone.value)
        } else {
            SMSSDK.getVerificationCode(tmpCode, "86", phone.value)
        }
    }

    override fun registerEventHandler() {
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    private val smsEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, code: Int, data: Any?) {
            handleMobEvent(event, code, data)
        }
    }
}
