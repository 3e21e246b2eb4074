/*
 * Shows a consent dialog whose text carries two clickable spans that open web pages, and reports
 * the user's choice through callback. The caller fills the text with setContent and assigns
 * callback; clicking f or g dismisses the dialog, then invokes callback with false or true.
 */
package app.policy.dialog

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import cn.wandersnail.widget.dialog.BaseDialog
import app.span.PlainLinkSpan
import app.helper.ActivityNavigator
import app.util.ContextUtils
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.databinding.PolicyDialogBinding

class PolicyDialog(
    activity: Activity,
    private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PolicyDialog>(activity, binding.root, 0) {
    /**
     * Defaults to a no-op, so a click before the caller assigns it still dismisses but reports
     * nothing.
     */
    var callback: (Boolean) -> Unit = {}

    init {
        // 85% of screen width and 70% of height, truncated: a 1080×2340 screen gives 918×1638
        // pixels.
        setSize((ContextUtils.getScreenWidth() * 0.85).toInt(), (ContextUtils.getScreenHeight() * 0.7).toInt())
        binding.f.setOnClickListener { handleDisagree(it) }
        binding.g.setOnClickListener { handleAgree(it) }
    }

    private fun handleDisagree(view: View) {
        dismiss()
        callback(false)
    }

    private fun handleAgree(view: View) {
        dismiss()
        callback(true)
    }

    /**
     * These properties initialize after the init block, in declaration order; setContent can only
     * run after construction, so both spans exist by then.
     */
    private val userAgreementSpan = object : PlainLinkSpan(0) {
        override fun onClick(widget: View) {
            ActivityNavigator.openWebViewActivity(this@PolicyDialog.activity, AppUtils.getAgreementUrl(), "用户协议")
        }
    }

    private val privacyPolicySpan = object : PlainLinkSpan(0) {
        override fun onClick(widget: View) {
            ActivityNavigator.openWebViewActivity(this@PolicyDialog.activity, AppUtils.getPolicyUrl(), "隐私政策")
        }
    }

    fun setContent(content: String) {
        val spanBuilder = SpannableStringBuilder()
        // Only an empty string falls back to the built-in text; whitespace-only content is used as
        // given.
        val contentStr = content.ifEmpty {
            "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（Android ID、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"
        }
        spanBuilder.append(contentStr)
        val userAgreementStr = "《用户协议》"
        // indexOf finds only the first occurrence, so a repeated title is linked once and a
        // missing one is skipped.
        var start = contentStr.indexOf(userAgreementStr)
        if (start >= 0) {
            spanBuilder.setSpan(userAgreementSpan, start, start + userAgreementStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        val privacyPolicyStr = "《隐私政策》"
        start = contentStr.indexOf(privacyPolicyStr)
        if (start >= 0) {
            spanBuilder.setSpan(privacyPolicySpan, start, start + privacyPolicyStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.e.text = spanBuilder
        // Without LinkMovementMethod the text would not route touches to the spans, so their
        // onClick would never run.
        binding.e.movementMethod = LinkMovementMethod.getInstance()
    }
}
