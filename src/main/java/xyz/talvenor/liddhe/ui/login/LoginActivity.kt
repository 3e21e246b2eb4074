/*
 * A login screen that binds its view model to the layout, caps the phone and code input lengths,
 * and turns the agreement text into two tappable links that open web pages. It observes the view
 * model's LiveData: a login-success event opens the main screen and finishes this one, and the
 * sending and logging flags show or hide one shared loading dialog. Changes to phone, password,
 * code or the checking flag each recompute whether login is enabled. Leaving with the back key
 * sets a flag, so onDestroy stops the location service and ends the process.
 */
package xyz.talvenor.liddhe.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.span.ClickSpan
import galbedex.lib.utils.AppUtils

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.LoginActivityBinding
import xyz.talvenor.liddhe.service.AMapLocationService
import ui.dialog.LoadingDialog
import app.helper.ActivityNavigator

class LoginActivity : BaseBindingActivity<LoginViewModel, LoginActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    /**
     * Lazy, so the dialog is built only when a flag first becomes true; both observers reuse it
     * and set its message before each show.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    override fun useFullScreenMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel

        // 设置用户协议文字和点击事件
        setupAgreementText()

        // 限制输入长度
        binding.etPhone.apply {
            // Assigning a new array replaces any filters declared in the layout, so only this
            // length cap applies.
            filters = arrayOf(InputFilter.LengthFilter(11))
        }
        binding.etCode.apply {
            filters = arrayOf(InputFilter.LengthFilter(6))
        }

        // 监听事件
        viewModel.getOnLoginSuccess().observe(this, EventObserver {
            ActivityNavigator.openMainActivity(this)
            // Finishing removes the login screen from the back stack, so pressing back from the
            // main screen does not return here.
            finish()
        })

        // 监听加载状态
        viewModel.getSending().observe(this) { sending ->
            if (sending == true) {
                loadingDialog.setMessage("正在发送验证码...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        viewModel.getLogging().observe(this) { logging ->
            if (logging == true) {
                loadingDialog.setMessage("登录中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        // 监听输入框变化
        viewModel.getPhone().observe(this) {
            // For a valid number the view model checks whether a code is required; otherwise the
            // requirement is reset to false, so one found for an earlier number does not stay set.
            viewModel.updateLoginEnabled()
            if (AppUtils.isPhoneNumRight(it)) {
                viewModel.checkVerifyCodeRequired()
            } else {
                viewModel.getVerifyCodeRequired().value = false
            }
        }
        viewModel.getPassword().observe(this) {
            viewModel.updateLoginEnabled()
        }
        viewModel.getCode().observe(this) {
            viewModel.updateLoginEnabled()
        }
        viewModel.getCheckingVerifyCode().observe(this) {
            viewModel.updateLoginEnabled()
        }

        binding.tvForgetPwd.setOnClickListener {
            ActivityNavigator.startActivity(this, ResetPasswordActivity::class.java)
        }

        MyApplication.instance.initMobSdk()
    }

    /**
     * Only the back key sets this, so destruction after a successful login or a configuration
     * change leaves the process running.
     */
    private var exiting = false

    override fun onBackPressed() {
        exiting = true
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (exiting) {
            // 返回键退出时停止定位服务并结束进程
            stopService(Intent(this, AMapLocationService::class.java))
            // Runs after the stop request and ends the whole process, not just this activity.
            System.exit(0)
        }
    }

    private fun setupAgreementText() {

        // 设置协议框
        binding.tvAgreeText.setOnClickListener {
            // The value must already be set, because the non-null assertion throws on null.
            viewModel.getAgreed().value = !viewModel.getAgreed().value!!
        }

        val builder = SpannableStringBuilder()
        val agreementText = binding.tvAgreeText.text
        builder.append(agreementText)

        val agreementSpan = object : ClickSpan() {
            override fun onClick(widget: View) {
                ActivityNavigator.openWebViewActivity(
                    this@LoginActivity,
                    AppUtils.agreementUrl,
                    "用户协议"
                )
            }
        }
        val policySpan = object : ClickSpan() {
            override fun onClick(widget: View) {
                ActivityNavigator.openWebViewActivity(
                    this@LoginActivity,
                    AppUtils.policyUrl,
                    "隐私政策"
                )
            }
        }

        // Both phrases must appear in the layout text, since indexOf returns -1 when a phrase is
        // missing. If the phrase starts at 7, the span covers 7 to 11.
        val index1 = agreementText.indexOf("用户协议")
        builder.setSpan(
            agreementSpan,
            index1,
            index1 + "用户协议".length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val index2 = agreementText.indexOf("隐私政策")
        builder.setSpan(
            policySpan,
            index2,
            index2 + "隐私政策".length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        binding.tvAgreeText.apply {
            text = builder
            // Without this movement method, taps never reach the ClickSpan handlers.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
