/*
 * Builds a bottom dialog that lists the supplied pay methods and reports the one the user picks.
 * Each entry becomes an inflated item binding and goes into the regular container or the collapsed
 * "more" container, depending on its display type. All item bindings are kept in one list, so a
 * tap on any item can re-mark the selection across all of them. The pay button checks that the
 * list is not empty and, when the app config requires it, that the agreement box is ticked. It
 * then dismisses the dialog and passes the selected payMethod to the listener. The agreement text
 * gets two clickable spans that open web pages.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.span.PlainLinkSpan
import app.util.ContextUtils
import app.util.ToastUtil
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.R
import com.github.dormedor.databinding.PayMethodItemBinding
import com.github.dormedor.databinding.SelectPayMethodDialogBinding
import galbedex.lib.entity.PayMethodCtrl
import galbedex.lib.ui.WebViewActivity
import galbedex.lib.utils.AppUtils

/**
 * 选择支付方式的弹窗
 */
class SelectPayMethodDialog(
    activity: Activity,
    payMethodCtrlList: List<PayMethodCtrl>,
    val binding: SelectPayMethodDialogBinding = SelectPayMethodDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<SelectPayMethodDialog>(
    activity, binding.root, 0
) {

    /**
     * Receives the payMethod value of the item marked selected when pay is pressed, or 0 if no
     * item is marked.
     */
    interface OnPayMethodSelectListener {
        fun onSelected(payMethod: Int)
    }

    /**
     * If this is still null when pay is pressed, the dialog just dismisses and no result is
     * delivered.
     */
    var listener: OnPayMethodSelectListener? = null

    init {
        // The dialog spans the full screen width, and its height wraps the content.
        setSize(ContextUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The user leaves the dialog through ivClose or the pay button.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DormeDorDialogAnimFromBottom)
        binding.ivClose.setOnClickListener { dismiss() }
        // 必须同意协议和隐私政策
        val showAgreeLayout = AppUtils.getAppConfig()?.userAgreementCheckedRequiredWhenPaying == true
        // The same flag is kept in the local variable because the pay click checks it again later.
        binding.showAgree = showAgreeLayout
        val walletBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        val weChatPayBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        walletBinding.payMethod = 0
        weChatPayBinding.payMethod = 1
        // True when any entry is RECOMMEND, which stops index 0 from being auto-selected. With
        // [NORMAL, RECOMMEND], only the second item starts selected. With [NORMAL, IN_MORE], the
        // first item starts selected.
        val selectedDefault = payMethodCtrlList.indexOfFirst { it.displayType == "RECOMMEND" } != -1


        val payMethodBindingList = ArrayList<PayMethodItemBinding>()
        for ((index, it) in payMethodCtrlList.withIndex()) {
            val payMethodBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
            payMethodBinding.payMethod = it.payMethod
            val isRecommend = it.displayType == "RECOMMEND"
            payMethodBinding.recommend = isRecommend
            // 若后台没有返回任何推荐的支付方式，则自动选择第一个。若返回有尾荐支付方式，则自动选中该方式
            payMethodBinding.selected = isRecommend || (!selectedDefault && index == 0)
            val view = payMethodBinding.root
            // A display type other than the three listed is added to no container, but its binding
            // still joins payMethodBindingList below.
            when (it.displayType) {
                "NORMAL" -> {
                    binding.layoutNormalPayMethod.addView(view)
                }
                "RECOMMEND" -> {
                    // 和常驻的放一起
                    binding.layoutNormalPayMethod.addView(view)
                }
                "IN_MORE" -> {
                    // The expander row only appears once at least one IN_MORE entry exists.
                    binding.layoutShowMoreMethod.visibility = View.VISIBLE
                    binding.tvShowMoreMethod.visibility = View.VISIBLE
                    binding.layoutMorePayMethod.addView(view)
                }
                else -> {}
            }
            // Applies recommend and selected right away instead of on the next frame, so the
            // initial marks show at once.
            payMethodBinding.executePendingBindings()
            payMethodBindingList.add(payMethodBinding)

            // Selection compares payMethod values, not positions, so items that share a payMethod
            // become selected together.
            view.setOnClickListener { _ ->
                payMethodBindingList.forEach { item ->
                    item.selected = item.payMethod == it.payMethod
                    item.executePendingBindings()
                }
            }
        }
        // 展开更多支付方式
        binding.layoutShowMoreMethod.setOnClickListener {
            // Expanding is one-way: after the list is shown, later taps do nothing, and the "show
            // more" text stays hidden.
            if (binding.layoutMorePayMethod.visibility != View.VISIBLE) {
                binding.layoutMorePayMethod.visibility = View.VISIBLE
                binding.tvShowMoreMethod.visibility = View.GONE
                binding.tvMoreMethodTitle.visibility = View.VISIBLE
            }
        }

        binding.btnPay.setOnClickListener {
            if (payMethodCtrlList.isEmpty()) {
                ToastUtil.show("没有可用的支付方式")
                return@setOnClickListener
            }
            // binding.agree starts as null, and null counts as not agreed.
            if (showAgreeLayout && binding.agree != true) {
                ToastUtil.show("请先勾选同意《隐私政策》和《用户协议》")
                return@setOnClickListener
            }
            // The dialog is dismissed before the listener runs, so the listener can safely open
            // other UI.
            dismiss()
            // Falls back to 0 when no item is selected, for example when no entry went into the
            // list as selected.
            val payMethod = payMethodBindingList.find { it.selected == true }?.payMethod ?: 0
            listener?.onSelected(payMethod)
        }

        binding.layoutAgree.setOnClickListener {
            // Toggles the agreement state, with null treated as false, so the first tap sets it to
            // true.
            binding.agree = binding.agree != true
        }

        // Tapping the text also toggles agreement, in the same way as tapping the surrounding
        // layout.
        binding.tvAgreeText.setOnClickListener {
            binding.agree = binding.agree != true
        }
        // 设置点击
        val ssb = SpannableStringBuilder()
        val text = binding.tvAgreeText.text
        ssb.append(text)
        val agreeClickSpan = object : PlainLinkSpan(0) {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title_text", "用户协议")
                intent.putExtra("url", AppUtils.agreementUrl)
                activity.startActivity(intent)
            }
        }
        val policyClickSpan = object : PlainLinkSpan(0) {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title_text", "隐私政策")
                intent.putExtra("url", AppUtils.getPolicyUrl())
                activity.startActivity(intent)
            }
        }
        // Each span covers the four characters of the phrase, at the position where it is found in
        // the layout's text.
        var index = text.indexOf("用户协议")
        ssb.setSpan(agreeClickSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        index = text.indexOf("隐私政策")
        ssb.setSpan(policyClickSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tvAgreeText.text = ssb
        // Without LinkMovementMethod, the span onClick handlers would not receive touches.
        binding.tvAgreeText.movementMethod = LinkMovementMethod.getInstance()
    }
}
