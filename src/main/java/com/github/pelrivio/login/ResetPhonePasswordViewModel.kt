/*
 * Drives a phone password reset by verification code, on top of the password-login view model. A
 * repeating timer is started in onCreate and stopped in onDestroy, alongside the subclass's
 * event-handler hooks. On each tick it recomputes the seconds since the last stored send time,
 * which gates sendCode. sendCode first asks the API whether the user exists, then hands the number
 * to the subclass's getVerificationCode. Results posted through handleMobEvent clear sending and
 * emit events. reset validates phone, code and password in that order before calling the API.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.lorsavan.base.entity.AbstractTimer
import com.github.lorsavan.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

abstract class ResetPhonePasswordViewModel : LoginByPasswordViewModel() {
    val code = MutableLiveData<String>()
    val onUserNotExist = MutableLiveData<Event<Unit>>()
    val onDownCount = MutableLiveData<Event<Int>>()
    val onPasswordEmpty = MutableLiveData<Event<Unit>>()
    val onCodeError = MutableLiveData<Event<Unit>>()
    val onCodeResendRequired = MutableLiveData<Event<Unit>>()

    /**
     * Starts false, so sendCode does nothing until a timer tick has found at least 60 seconds
     * elapsed.
     */
    private var canSendCode = false
    private val myTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val last = MKMP.getInstance().mmkv.decodeLong(LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME)
            // Elapsed whole seconds since the stored send time; for example, a send 45 000 ms ago
            // gives 45, which keeps sending blocked until the count reaches 60.
            val count = ((System.currentTimeMillis() - last) / 1000)
            canSendCode = count >= 60
            // Observers receive elapsed seconds, not remaining seconds, on every tick.
            onDownCount.value = Event(count.toInt())
        }
    }
    val sending = MutableLiveData<Boolean>()
    //是否正在重置
    val resetting = MutableLiveData<Boolean>()
    //验证码发送结果
    val onCodeSentResult = MutableLiveData<Event<Boolean>>()
    //重置成功
    val onResetSuccess = MutableLiveData<Event<Unit>>()
    //重置失败
    val onResetFail = MutableLiveData<Event<String>>()

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
        registerEventHandler()
    }

    /**
     * The work is posted to the main looper because LiveData.value may only be set on the main
     * thread, so this method can be called from any thread.
     */
    protected fun handleMobEvent(event: Int, result: Int, data: Any?) {
        val model = this
        Handler(Looper.getMainLooper()).post(Runnable {
            if (data is Throwable) {
                model.sending.value = false
                // A Throwable without a message ends here, with sending already cleared and no
                // event emitted.
                val msg = data.message ?: return@Runnable
                try {
                    // The message is parsed as JSON and its status picks the event; a message that
                    // is not JSON, or that lacks status, is only printed.
                    val obj = JSONObject(msg)
                    Logger.e("LoginViewModel", "mob error: $obj")
                    when (obj.getInt("status")) {
                        457, 603 -> model.onPhoneNumError.value = Event(Unit)
                        467 -> model.onCodeResendRequired.value = Event(Unit)
                        468 -> model.onCodeError.value = Event(Unit)
                        463, 464, 465, 472, 477, 478 -> model.onCodeSentResult.value =
                            Event(false)
                        else -> {
                            Logger.e("LoginViewModel", "Mob平台受限了")
                            model.onCodeSentResult.value = Event(false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // event 2 reports a code request; result -1 means it was sent
                if (event == 2) {
                    // Only event 2 is handled; any other event without a Throwable is ignored.
                    model.sending.value = false
                    if (result == -1) {
                        // Storing the send time restarts the timer's 60-second window.
                        MKMP.getInstance().mmkv.encode(
                            LoginUtil.MMKV_KEY_SMS_LAST_SEND_TIME,
                            System.currentTimeMillis()
                        )
                    }
                    model.onCodeSentResult.value = Event(result == -1)
                }
            }
        })
    }

    abstract fun registerEventHandler()

    abstract fun unregisterEventHandler()

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        unregisterEventHandler()
    }

    /**
     * Checks run in the order phone format, code, password, and only the first failure is
     * reported.
     */
    fun reset() {
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            onPhoneNumError.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(code.value)) {
            onCodeError.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            onPasswordEmpty.value = Event(Unit)
            return
        }
        resetting.value = true
        MKMP.getInstance().api().resetPasswordByCode(
            phone.value!!,
            password.value!!,
            code.value!!,
            object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    resetting.value = false
                    if (success) {
                        // The stored password is cleared before the success event goes out.
                        AppUtils.clearPassword()
                        onResetSuccess.value = Event(Unit)
                    } else {
                        onResetFail.value = Event(msg)
                    }
                }

            })
    }

    fun sendCode() {
        if (!canSendCode) {
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value)) {
            sending.value = true
            MKMP.getInstance().api().isUserExists(phone.value!!, object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    if (success) {
                        // sending stays true on this path; it is not cleared here.
                        getVerificationCode(phone.value!!)
                    } else {
                        sending.value = false
                        onUserNotExist.value = Event(Unit)
                    }
                }
            })

        } else {
            onPhoneNumError.value = Event(Unit)
        }
    }

    abstract fun getVerificationCode(phoneNum: String)
}
