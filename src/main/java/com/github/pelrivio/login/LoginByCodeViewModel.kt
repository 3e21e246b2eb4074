/*
 * Runs an SMS-code login screen: it holds the phone and code input and reports each outcome to the
 * UI as a one-shot Event LiveData. A repeating timer started in onCreate reads the stored
 * last-send time on every tick, publishes the elapsed seconds and allows sendCode only once 60
 * seconds have passed. Subclasses implement getVerificationCode and the event-handler hooks, and
 * feed the callback results into handleMobEvent. login checks the input, calls the login API and
 * reports success only after the app config request calls back.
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
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

abstract class LoginByCodeViewModel : BaseViewModel() {

    val phone = MutableLiveData<String>(AppUtils.getUsername()) // 手机号码
    val code = MutableLiveData<String>() // 验证码

    // 状态
    val sending = MutableLiveData<Boolean>()
    val logging = MutableLiveData<Boolean>()
    val onLoginSuccess = MutableLiveData<Event<Unit>>()
    val onLoginFail = MutableLiveData<Event<String>>()
    val onCodeSentResult = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the seconds elapsed since the last successful send, not the seconds remaining.
     */
    val onDownCount = MutableLiveData<Event<Int>>()
    val onPhoneNumError = MutableLiveData<Event<Unit>>()
    val onCodeError = MutableLiveData<Event<Unit>>()

    // 需要重新发送验证码
    val onCodeResendRequired = MutableLiveData<Event<Unit>>()

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
        registerEventHandler()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        myTimer.stop()
        unregisterEventHandler()
    }

    // 事件处理
    abstract fun registerEventHandler()
    abstract fun unregisterEventHandler()

    private val myTimer: AbstractTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val lastTime = MKMP.instance.getMMKV().decodeLong("sms_last_send_time")
            val diff: Long = (System.currentTimeMillis() - lastTime) / 1000
            // For example, a last send 45 s ago gives diff 45, so sending stays blocked; at 60 s
            // or more it is allowed again.
            canSendCode = 60L <= diff
            onDownCount.value = Event(diff.toInt())
        }
    }
    /**
     * Starts false, so sendCode does nothing until the first tick has run.
     */
    private var canSendCode = false

    protected fun handleMobEvent(event: Int, result: Int, data: Any?) {
        // Posted to the main looper because setting LiveData.value off the main thread throws.
        Handler(Looper.getMainLooper()).post {
            if (data is Throwable) {
                sending.value = false
                val throwMessage = data.message
                if (null != throwMessage) {
                    // {"detail":"","status":477}
                    try {
                        // A message that is not JSON, or has no int "status", lands in the catch
                        // below and emits no event; a null message emits nothing beyond
                        // sending=false.
                        val obj = JSONObject(throwMessage)
                        Logger.e("LoginViewModel", "mob error: $obj")
                        // 根据 Mob 返回的状态码分发错误
                        when (obj.getInt("status")) {
                            467 -> onCodeResendRequired.value = Event(Unit)

                            468 -> onCodeError.value = Event(Unit)

                            457, 603 -> onPhoneNumError.value = Event(Unit)

                            472, 477, 478, 463, 464, 465 -> onCodeSentResult.value = Event(false)
                            else -> {
                                Logger.e("LoginViewModel", "Mob平台受限了")
                                onCodeSentResult.value = Event(false)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // 发送验证码的结果，result 为 -1 表示成功
                if (event == 2) {
                    sending.value = false
                    // Only result -1 stores the time, so failed sends leave the cooldown
                    // unchanged.
                    if (result == -1) {
                        MKMP.instance.getMMKV().encode("sms_last_send_time", System.currentTimeMillis())
                    }
                    onCodeSentResult.value = Event(result == -1)
                }
            }
        }
    }

    fun sendCode() {
        if (!canSendCode) {
            return
        }

        // 就检查一下手机号码格式
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            onPhoneNumError.value = Event(Unit)
            return
        }

        // Cleared by handleMobEvent whether the send succeeds or fails.
        sending.value = true
        getVerificationCode(phone.value!!)
    }

    abstract fun getVerificationCode(phoneNum: String)

    /**
     * Checks the phone before the code, so only the first error is reported.
     */
    fun login() {
        if (!AppUtils.isPhoneNumRight(phone.value)) {
            onPhoneNumError.value = Event(Unit)
            return
        }

        if (TextUtils.isEmpty(code.value)) {
            onCodeError.value = Event(Unit)
            return
        }

        logging.value = true
        MKMP.instance.api().loginByCode(phone.value!!, code.value!!, object : RespDataCallback<LoginRespData> {
            // Inside this callback, code is the response's Int parameter, which shadows the code
            // property.
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) {
                logging.value = false
                if (success) {
                    AppUtils.clearPassword()
                    MKMP.instance.getMMKV().encode("auto_login", true)
                    val api = MKMP.instance.api()
                    // onLoginSuccess fires from this config callback, after the password is
                    // cleared and auto_login is stored.
                    api.getAppConfig(true) {
                        onLoginSuccess.value = Event(Unit)
                    }
                } else {
                    onLoginFail.value = Event(msg)
                }
            }
        })
    }
}
