/*
 * Runs a phone-number login form. Each field is LiveData, checked on login, with an optional SMS
 * code step before a password login. onCreate starts a one-second ticker and registers
 * smsEventHandler; onDestroy stops and unregisters both. The ticker reads the last SMS send time
 * from MMKV and blocks resending for 60 seconds. SMS SDK events are passed to
 * LoginUtil.handleMobEvent with a SmsVerifyHandleCallback. That callback records the send time,
 * clears sending, and on a verified code calls loginByPassword. checkVerifyCodeRequired asks the
 * server per phone and caches the answer in memory. A successful login stores an auto_login flag,
 * requests the app config, then posts loginSuccess.
 */
package xyz.talvenor.liddhe.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.lorsavan.base.entity.AbstractTimer
import com.github.lorsavan.util.ToastUtils
import com.github.pelrivio.login.LoginUtil
import com.github.pelrivio.login.VerifyCodeHandleCallback
import com.mob.MobSDK
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.MyApplication

class LoginViewModel : BaseViewModel() {
    /** 是否可以发送验证码 */
    private var canSend = false
    /** 发送验证码的文本 */
    private val countdownText = MutableLiveData<String>()
    /** 倒计时 */
    private val countdownTimer = object : AbstractTimer(true) {
        // Finds the seconds since the last recorded send. For example, a send 25 s ago gives s =
        // 25, so canSend is false and the text is "35". At s = 60 or more the label text comes
        // back and sending is allowed.
        override fun onTick() {
            // 获取旧时间
            val oldTime = MyApplication.mmkv().decodeLong("sms_last_send_time")
            // 得到间隔时间（秒）
            val s = (System.currentTimeMillis() - oldTime) / 1000
            // canSend starts false and only this tick sets it true, so sendCode does nothing until
            // the timer has ticked at least once.
            canSend = s >= 60
            countdownText.value = if (s >= 60) "获取验证码" else (60 - s).toString()
        }
    }
    /** 发送验证码中 */
    private val sending = MutableLiveData<Boolean>()
    /** 手机号码 */
    private val phone = MutableLiveData<String>()
    /** 验证码 */
    private val verifyCode = MutableLiveData<String>()
    /** 密码 */
    private val password = MutableLiveData<String>()
    /** 登录中 */
    private val logging = MutableLiveData<Boolean>()
    /** 是否勾选了同意 */
    private val agreed = MutableLiveData<Boolean>()
    /** 登录成功回调 */
    private val loginSuccess = MutableLiveData<Event<Unit>>()
    /** 登录是否可用 */
    private val loginEnabled = MutableLiveData<Boolean?>()
    /** 是否在检查登录验证码 */
    private val checkingVerifyCode = MutableLiveData<Boolean>()
    /** 是否需要登录验证码 */
    private val verifyCodeRequired = MutableLiveData<Boolean>()
    /** 是否需要登录验证码缓存 */
    private val codeRequiredCache = HashMap<String, Boolean>()

    /**
     * Gives the flags non-null starting values. updateLoginEnabled dereferences verifyCodeRequired
     * with !!, and the other checks compare against true.
     */
    init {
        verifyCodeRequired.value = false
        agreed.value = false
        checkingVerifyCode.value = false
        loginEnabled.value = false
    }

    /** 点击登录 */
    fun login() {
        // 校验空数据
        when {
            // 用户未勾选同意协议
            agreed.value != true -> ToastUtils.showShort("请先勾选同意后再登录")
            // 手机号码为空
            TextUtils.isEmpty(phone.value) -> ToastUtils.showShort("请输入手机号")
            // 密码为空
            TextUtils.isEmpty(password.value) -> ToastUtils.showShort("请输入密码")
            // 验证码为空
            verifyCodeRequired.value == true && TextUtils.isEmpty(verifyCode.value) -> ToastUtils.showShort("请输入验证码")
            // 全部验证通过
            else -> {
                // 设置为正在登录中
                logging.value = true
                // With a code required, login does not finish here. The SDK result comes back
                // through smsEventHandler: onVerifySuccess then calls loginByPassword, and
                // onVerifyError clears logging.
                if (verifyCodeRequired.value == true) {
                    // 提交验证码登录
                    SMSSDK.submitVerificationCode("86", phone.value!!, verifyCode.value!!)
                } else {
                    // 使用密码直接登录
                    loginByPassword()
                }
            }
        }
    }

    /** 生命周期 */
    override fun onCreate(owner: LifecycleOwner) {
        // 启动倒计时定时器
        countdownTimer.start(0, 1000)
        // 注册短信验证回调
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    /** 生命周期 */
    override fun onDestroy(owner: LifecycleOwner) {
        // 停止倒计时
        countdownTimer.stop()
        // 注销短信验证回调
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    /** 点击发送验证码 */
    fun sendCode() {
        // 验证是否允许发送验证码
        if (!canSend) {
            // Taps during the 60-second countdown are ignored without any message.
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value)) {
            // 手机号码格式正确
            sending.value = true
            // 查找有没有短信模板
            val templateCode = LoginUtil.getMobSMSTmpCode(MobSDK.getAppkey())
            // The template code decides which getVerificationCode overload is called. Both calls
            // use country code 86.
            if (TextUtils.isEmpty(templateCode)) {
                // 没有短信模版，直接发送验证码短信
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                // 有短信模版
                SMSSDK.getVerificationCode(templateCode, "86", phone.value)
            }
        } else {
            // 手机号码格式错误
            ToastUtils.showShort("手机号格式错误")
        }
    }

    /** 更新登录按钮是否可用 */
    fun updateLoginEnabled() {
        // The checks run in order and the first failing one disables the button. While the server
        // check is running the button stays off, whatever the field values are. The code field
        // only matters when verifyCodeRequired is true.
        this.loginEnabled.value = if (this.checkingVerifyCode.value == true) {
            false
        } else if (!AppUtils.isPhoneNumRight(phone.value)) {
            false
        } else if (TextUtils.isEmpty(password.value)) {
            false
        } else if (verifyCodeRequired.value!! && TextUtils.isEmpty(verifyCode.value)) {
            false
        } else {
            true
        }
    }

    /** 检查手机号是否需要验证码 */
    fun checkVerifyCodeRequired() {
        // Throws if phone has no value yet, so the caller must set the number first.
        val p = phone.value!!
        // On a cache hit the network call is skipped and checkingVerifyCode is left unchanged.
        val cache = codeRequiredCache[p]
        if (cache != null) {
            verifyCodeRequired.value = cache
            return
        }
        // Resets to false during the request so a true left from another number does not carry
        // over. If the request fails, the value stays false and nothing is cached, so the next
        // call for that phone asks the server again.
        verifyCodeRequired.value = false
        checkingVerifyCode.value = true
        MKMP.getInstance().api().isVerifyCodeRequired(p, object : RespDataCallback<Boolean> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: Boolean?) {
                checkingVerifyCode.value = false
                if (success && data != null) {
                    verifyCodeRequired.value = data
                    // 保存当前检查过的手机号是否需要验证码
                    // 保存到内存中，退出自动清除
                    codeRequiredCache[p] = data
                }
            }
        })
    }

    /** 短信验证处理回调 */
    private class SmsVerifyHandleCallback(private val mModel: LoginViewModel) : VerifyCodeHandleCallback {
        /**
         * These three methods give LoginUtil the SDK event and result constants it compares
         * against.
         */
        override fun submitVerificationEventCode(): Int {
            return SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
        }

        override fun resultCompleteCode(): Int {
            return SMSSDK.RESULT_COMPLETE
        }

        override fun getVerificationEventCode(): Int {
            return SMSSDK.EVENT_GET_VERIFICATION_CODE
        }

        /**
         * The timestamp stored here is the value onTick reads for the countdown.
         */
        override fun onSendSuccess() {
            // 记录当前发送短信的时间
            MyApplication.mmkv().encode("sms_last_send_time", System.currentTimeMillis())
        }

        override fun onVerifySuccess() {
            // 验证通过，使用密码登录
            mModel.loginByPassword()
        }

        override fun dismissSending() {
            // 消失同步发送短信的进度条
            mModel.sending.value = false
        }

        override fun onVerifyError() {
            // 验证码校验失败，结束登录中状态
            mModel.logging.value = false
        }
    }

    /** 短信验证事件回调 */
    private val smsEventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // Wraps this view model in a new callback for each SDK event.
            LoginUtil.handleMobEvent(event, result, data, SmsVerifyHandleCallback(this@LoginViewModel))
        }
    }

    /** 使用密码登录 */
    private fun loginByPassword() {
        // Both values must be non-null. login() checks them for emptiness first, but the SMS
        // verification path reaches here later, after the fields could have changed.
        MKMP.getInstance().api().loginByPassword(phone.value!!, password.value!!, true, LoginResponseCallback(this))
    }

    /** 登录回调 */
    private class LoginResponseCallback constructor(model: LoginViewModel) : RespDataCallback<LoginRespData> {

        override fun onResponse(success: Boolean, code: Int, msg: String, data: LoginRespData?) {
            // The logging state is cleared first, whether the login succeeded or failed.
            mModel.logging.value = false
            // On success, loginSuccess is posted only after getAppConfig calls back. On failure,
            // the server message is shown as a toast.
            if (success) {
                // 保存自动登录标识
                MyApplication.mmkv().encode("auto_login", true)
                // 成功获取到登录信息
                MKMP.getInstance().api().getAppConfig(true) { notifyLoginSuccess(mModel) }
            } else {
                ToastUtils.showShort(msg)
            }
        }

        /**
         * Declared after onResponse but set from the constructor, so it is ready before any
         * response arrives.
         */
        private val mModel: LoginViewModel = model

        companion object {
            /**
             * Posts a new Event on each successful login.
             */
            fun notifyLoginSuccess(model: LoginViewModel) {
                model.loginSuccess.value = Event(Unit)
            }
        }
    }

    /**
     * The getters return the mutable LiveData objects themselves, so callers can both observe and
     * write them.
     */
    fun getCountdownText(): MutableLiveData<String> {
        return countdownText
    }

    fun getSending(): MutableLiveData<Boolean> {
        return sending
    }

    fun getPhone(): MutableLiveData<String> {
        return phone
    }

    fun getCode(): MutableLiveData<String> {
        return verifyCode
    }

    fun getLogging(): MutableLiveData<Boolean> {
        return logging
    }

    fun getOnLoginSuccess(): MutableLiveData<Event<Unit>> {
        return loginSuccess
    }

    fun getPassword(): MutableLiveData<String> {
        return password
    }

    fun getAgreed(): MutableLiveData<Boolean> {
        return agreed
    }

    /**
     * The only field typed as nullable Boolean. init sets it to false.
     */
    fun getLoginEnabled(): MutableLiveData<Boolean?> {
        return loginEnabled
    }

    fun getCheckingVerifyCode(): MutableLiveData<Boolean> {
        return checkingVerifyCode
    }

    fun getVerifyCodeRequired(): MutableLiveData<Boolean> {
        return verifyCodeRequired
    }
}
