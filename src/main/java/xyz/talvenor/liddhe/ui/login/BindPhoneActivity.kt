/*
 * Screen for binding a phone number, driven by BindPhoneViewModel. Each edit to the phone field
 * recalculates whether submit is enabled, and a valid number also starts a server check of whether
 * an SMS code is needed. Changes to the code and to the checking state also recalculate the submit
 * state. One loading dialog serves both sending the code and binding. On success the activity
 * opens the main screen, closes LoginActivity and then closes itself.
 */
package xyz.talvenor.liddhe.ui.login

import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.Observer
import app.helper.ActivityNavigator
import app.ActivityManager
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import ui.dialog.LoadingDialog
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.BindPhoneActivityBinding

class BindPhoneActivity : BaseBindingActivity<BindPhoneViewModel, BindPhoneActivityBinding>() {

    override fun getLayoutId(): Int {
        return ResourceIds.Layout.bind_phone_activity
    }

    override fun getViewModelClass(): Class<BindPhoneViewModel> {
        return BindPhoneViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The phone field is capped at 11 characters and the code field at 6.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))

        viewModel.bindSuccess.observe(this, EventObserver {
            ActivityNavigator.openMainActivity(this)
            // LoginActivity is closed by its class name, so the user cannot go back to the login
            // flow once binding succeeds.
            ActivityManager.getInstance().finishActivity(
                LoginActivity::class.java.name
            )
            finish()
        })

        viewModel.phone.observe(this, Observer {
            viewModel.refreshSubmitEnabled()
            // checkPreLogin is called only for a valid number, because it reads phone.value with a
            // non-null assertion; an invalid number resets the requirement to false.
            if (AppUtils.isPhoneNumRight(it, true)) {
                viewModel.checkPreLogin()
            } else {
                viewModel.verifyCodeRequired.value = false
            }
        })

        viewModel.code.observe(this, Observer {
            viewModel.refreshSubmitEnabled()
        })

        viewModel.checkingPhone.observe(this, Observer {
            viewModel.refreshSubmitEnabled()
        })

        // One dialog is shared by sending and binding, so whichever flag turns false dismisses it.
        val dialog = LoadingDialog(this)
        viewModel.sending.observe(this, Observer {
            if (it == true) {
                dialog.setMessage("正在发送验证码...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        })

        viewModel.binding.observe(this, Observer {
            if (it == true) {
                dialog.setMessage("绑定中...")
                dialog.show()
            } else {
                dialog.dismiss()
            }
        })

        viewModel.passwordVisible.observe(this, Observer {
            if (it) {
                // HideReturns shows the password as plain text; the else branch masks it again.
                binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // After the transformation method is swapped, the cursor is moved back to the end of
            // the current password.
            binding.etPassword.setSelection(viewModel.password.value?.length ?: 0)
        })

        MyApplication.getInstance().initMobSdk()

    }
}
