/*
 * Runs the phone binding flow. A pre-login check, cached for each number, decides whether an SMS
 * code is needed. Code sending has a 60-second cooldown based on a stored send time. Submit either
 * verifies the code through SMSSDK and then binds, or binds directly. SMSSDK results reach
 * smsEventHandler and go through LoginUtil to SmsVerifyCallback, which clears the sending and
 * binding flags or calls bindPhone. onCreate starts the ticker and registers the handler, and
 * onDestroy undoes both.
 */
package xyz.talvenor.liddhe.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.helper.AppHelper
import app.util.ToastUtil
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.pelrivio.login.LoginUtil
import com.github.pelrivio.login.VerifyCodeHandleCallback
import com.mob.MobSDK
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.PreLoginCheckResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import app.timer.CountDownTimer
import xyz.talvenor.liddhe.MyApplication

class BindPhoneViewModel : BaseViewModel() {

    /**
     * Stays false until the first tick works out the cooldown, so sendCode does nothing before
     * that.
     */
    private var canSend = false

    @JvmField val sendButtonText = MutableLiveData<String>()

    @JvmField val code = MutableLiveData<String>()

    /**
     * On each tick it measures the seconds since the stored send time. For example, 45 s elapsed
     * gives a button label of "15" and canSend false; 60 s or more restores the send label and
     * allows sending. The time is read from storage, so the cooldown carries over when the screen
     * is recreated.
     */
    val countdown = object : CountDownTimer(true) {
        override fun onTick() {
            val lastTime = MyApplication.mmkv().decodeLong("sms_last_send_time")
            val diff = (System.currentTimeMillis() - lastTime)/1000
            canSend = diff >= 60
            sendButtonText.value = if(diff >= 60) "获取验证码" else (60 - diff).toString()
        }
    }

    val sending = MutableLiveData<Boolean>()

    val binding = MutableLiveData<Boolean>()

    @JvmField val phone = MutableLiveData<String>()

    @JvmField val passwordVisible = MutableLiveData<Boolean>(false)

    @JvmField val password = MutableLiveData<String>()

    @JvmField val submitEnabled = MutableLiveData<Boolean>(false)

    @JvmField val checkingPhone = MutableLiveData<Boolean>(false)

    /**
     * Maps each phone number to its server result, so going back to a number already checked skips
     * the network call.
     */
    private val verifyCodeCache = HashMap<String, Boolean>()

    @JvmField val verifyCodeRequired = MutableLiveData<Boolean>(false)

    val bindSuccess = MutableLiveData<Event<Unit>>()

    val smsEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            LoginUtil.handleMobEvent(event, result, data, SmsVerifyCallback(this@BindPhoneViewModel))
        }
    }

    fun sendCode() {
        // Ignored during the cooldown with no message.
        if (!canSend) {
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value, true)) {
            // Cleared by SmsVerifyCallback.dismissSending when SMSSDK reports back.
            sending.value = true
            // 已配置短信模板时按模板发送
            val templateCode = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
            // Sends with the default SMS template when no template code is configured; the country
            // code is always 86.
            if (TextUtils.isEmpty(templateCode)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(templateCode, "86", phone.value)
            }
        } else {
            ToastUtil.show("手机号格式错误")
        }
    }

    fun submit() {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtil.show("请输入手机号")
            return
        }
        if (verifyCodeRequired.value == true && TextUtils.isEmpty(code.value)) {
            ToastUtil.show("请输入验证码")
            return
        }
        // 需要验证码时先提交校验，校验成功后再绑定
        if (verifyCodeRequired.value == true) {
            // Set here, before verification, so the dialog stays up through verification and
            // binding. onVerifyError clears it, and onVerifySuccess calls bindPhone, which sets it
            // again.
            binding.value = true
            SMSSDK.submitVerificationCode("86", phone.value!!, code.value!!)
            return
        }
        bindPhone()
    }

    fun refreshSubmitEnabled() {
        // Submit is enabled only when no check is running, the number is valid, and a code is
        // entered if one is required. For example, a valid number with the code required and empty
        // gives false. The non-null assertion relies on verifyCodeRequired starting at false.
        val ok = !(checkingPhone.value == true || !AppUtils.isPhoneNumRight(
            phone.value,
            true
        ) || (verifyCodeRequired.value!! && TextUtils.isEmpty(code.value)))
        submitEnabled.value = ok
    }

    fun checkPreLogin() {
        // This local copy is used inside the callback, so the result is cached under the number
        // that was checked, even if the field has changed since.
        val phone = phone.value!!
        verifyCodeCache[phone]?.let {
            verifyCodeRequired.value = it
            return
        }
        // Treated as not required while the check runs, so a result from another number does not
        // carry over.
        verifyCodeRequired.value = false
        checkingPhone.value = true
        MKMP.getInstance().api().preLoginCheck(phone, object : RespDataCallback<PreLoginCheckResult> {
            override fun onResponse(
                isOk: Boolean,
                code: Int,
                error: String,
                data: PreLoginCheckResult?
            ) {
                checkingPhone.value = false
                // On failure nothing is cached and the requirement stays false, so the next edit
                // of this number checks again.
                if (!isOk || data == null) {
                    return
                }
                verifyCodeRequired.value = data.verifyCodeRequired
                verifyCodeCache[phone] = data.verifyCodeRequired!!
            }
        })
    }

    fun bindPhone() {
        binding.value = true
        MKMP.getInstance().api().bindPhone(phone.value!!, password.value, object : SimpleRespCallback {
            override fun onResponse(isOk: Boolean, code: Int, error: String) {
                if (isOk) {
                    // After a successful bind, the app config is requested first. The auto-login
                    // flag, the cleared binding state and the success event are all set only once
                    // that request finishes.
                    AppHelper.requestAppConfig {
                        MKMP.getInstance().getMMKV().encode("auto_login", true)
                        binding.value = false
                        bindSuccess.value = Event(Unit)
                    }
                } else {
                    binding.value = false
                    ToastUtil.show(error)
                }
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Starts the ticker that keeps the send button label and canSend up to date.
        countdown.start(0, 1000)
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        countdown.stop()
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    /**
     * Gives LoginUtil the SMSSDK event and result codes it matches against, and receives the
     * outcomes it reports.
     */
    internal class SmsVerifyCallback(private val model: BindPhoneViewModel) : VerifyCodeHandleCallback {

        override fun getVerificationEventCode(): Int {
            return SMSSDK.EVENT_GET_VERIFICATION_CODE
        }

        override fun resultCompleteCode(): Int {
            return SMSSDK.RESULT_COMPLETE
        }

        override fun submitVerificationEventCode(): Int {
            return SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
        }

        override fun onSendSuccess() {
            val mmkv = MyApplication.mmkv()
            // This timestamp is what the countdown reads to begin the 60-second cooldown.
            mmkv.encode("sms_last_send_time", System.currentTimeMillis())
        }

        override fun dismissSending() {
            model.sending.value = false
        }

        override fun onVerifyError() {
            model.binding.value = false
        }

        override fun onVerifySuccess() {
            // A correct code moves straight on to the server bind, reusing the phone and password
            // already entered.
            model.bindPhone()
        }
    }
}
