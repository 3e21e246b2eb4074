/*
 * Shows a fixed-size consent dialog whose body text turns the 《用户协议》 and 《隐私政策》 markers into
 * tappable links, each opening a web page with a title. The agree and disagree buttons both close
 * the dialog and then report the choice through listener. Callers set listener and call setContent
 * before show, so the text and its link spans are in place when the dialog appears.
 */
package xyz.talvenor.liddhe.ui.splash

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.github.lorsavan.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.ui.span.BaseClickableSpan
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.databinding.PolicyDialogBinding
import app.helper.ActivityNavigator

/**
 * The binding defaults to one inflated from the activity's layout inflater, and its root view
 * becomes the dialog's content.
 */
class PolicyDialog(activity: Activity,
                   private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater))
    : BaseDialog<PolicyDialog>(activity, binding.root) {

    /**
     * Called with true for agree and false for disagree. The default does nothing, so a dialog
     * with no listener set just closes.
     */
    var listener: (agree: Boolean) -> Unit = {}

    init {
        // The size is a fraction of the screen: 85% of the width and 70% of the height. For
        // example, a 1080x2340 screen gives 918x1638.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(),
                (UiUtils.getDisplayScreenHeight() * 0.7).toInt())

        binding.btnDisagree.setOnClickListener(this::onDisagreeClick)
        binding.btnAgree.setOnClickListener(this::onAgreeClick)
    }

    private fun onDisagreeClick(view: View) {
        // The dialog is closed before the choice is reported, so the listener runs with the dialog
        // already gone.
        dismiss()
        listener(false)
    }

    private fun onAgreeClick(view: View) {
        dismiss()
        listener(true)
    }

    fun setContent(content: String) {
        var content = content
        val spanBuilder: SpannableStringBuilder = SpannableStringBuilder()

        // Empty content falls back to built-in text that contains both markers, so both links are
        // still created.
        if (content.isEmpty()) {
            content =
                    "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。" +
                            "我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n" +
                            "阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"
        }

        spanBuilder.append(content)

        // 添加用户协议点击事件
        val agreement: ClickableSpan =
                object : BaseClickableSpan() {
                    override fun onClick(widget: View) {
                        ActivityNavigator.openWebViewActivity(activity, AppUtils.agreementUrl, "用户协议")
                    }
                }


        // 添加隐私政策点击事件
        val policy: ClickableSpan =
                object : BaseClickableSpan() {
                    override fun onClick(widget: View) {
                        ActivityNavigator.openWebViewActivity(activity, AppUtils.policyUrl, "隐私政策")
                    }
                }

        // Only the first match of each marker gets a span. The span length of 6 is the marker's
        // length including both brackets, so a marker at index 10 yields a span from 10 to 16. A
        // missing marker adds no span.
        var i = content.indexOf("《用户协议》")
        if (i >= 0) {
            spanBuilder.setSpan(agreement, i, i + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置内容对应的文字作为点击事件
        }

        i = content.indexOf("《隐私政策》")
        if (i >= 0) {
            spanBuilder.setSpan(policy, i, i + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置内容对应的文字作为点击事件
        }

        binding.tvContent.text = spanBuilder
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance() //设置TextView可点击
    }
}
