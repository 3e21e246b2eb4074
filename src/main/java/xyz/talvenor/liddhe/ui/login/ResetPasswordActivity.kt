/*
 * Screen for resetting a password with a phone number and an SMS code. It binds the view model to
 * the layout and caps the input lengths. It turns each one-shot event or busy flag the view model
 * publishes into a toast, the loading dialog or closing the screen. The SMS SDK is initialized at
 * the end of onCreate, after all observers are attached.
 */
package xyz.talvenor.liddhe.ui.login

import android.os.Bundle
import android.text.InputFilter
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.LoginResetPasswordActivityBinding
import ui.dialog.LoadingDialog

class ResetPasswordActivity :
    BaseBindingActivity<ResetPasswordViewModel, LoginResetPasswordActivityBinding>() {
    /**
     * Created on first access, which can be the dismiss for a false flag. The sending and
     * resetting observers share this one dialog, so a false value from either one dismisses it.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    override fun getLayoutId(): Int = R.layout.login_reset_password_activity
    override fun getViewModelClass(): Class<ResetPasswordViewModel> = ResetPasswordViewModel::class.java
    override fun useFullScreenMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { finish() }
        // Phone is capped at 11 characters and the code at 6. These filters only limit length, and
        // format problems arrive later through onPhoneNumError.
        binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))

        viewModel.onResetSuccess.observe(this, EventObserver {
            ToastUtils.showShort("重置成功")
            finish()
        })
        viewModel.sending.observe(this) {
            if (it == true) {
                loadingDialog.setMessage("正在发送验证码...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.resetting.observe(this) {
            if (it == true) {
                loadingDialog.setMessage("修改中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.onCodeResendRequired.observe(this, EventObserver {
            ToastUtils.showShort("验证码已过期，请重新获取")
        })
        viewModel.onCodeSentResult.observe(this, EventObserver {
            ToastUtils.showShort("验证码已发送")
            // Saves the send time in epoch milliseconds under sms_last_send_time in the app's MMKV
            // store.
            MyApplication.mmkv().encode("sms_last_send_time", System.currentTimeMillis())
        })

        viewModel.onCodeError.observe(this, EventObserver {
            ToastUtils.showShort("验证码错误")
        })
        viewModel.onPhoneNumError.observe(this, EventObserver {
            ToastUtils.showShort("手机号格式错误")
        })
        viewModel.onResetFail.observe(this, EventObserver {
            ToastUtils.showShort(it)
        })
        viewModel.onDownCount.observe(this, EventObserver {
            // The event carries elapsed seconds. Below 60 it shows the seconds left, so 15 gives
            // "45". At 60 or more it restores the button label.
            viewModel.countdownText.value = if (it >= 60) {
                "获取验证码"
            } else (60 - it).toString()
        })

        viewModel.onPasswordEmpty.observe(this, EventObserver {
            ToastUtils.showShort("密码不能为空")
        })
        viewModel.onUserNotExist.observe(this, EventObserver {
            ToastUtils.showShort("手机号未注册")
        })
        MyApplication.instance.initMobSdk()
    }
}
