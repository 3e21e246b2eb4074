/*
 * Shows a non-cancelable dialog, 80% of the screen wide, that asks how an H5 payment ended. Each
 * of its three buttons dismisses the dialog first and then calls the matching Callback method.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.H5payResultConfirmDialogBinding
import app.util.ContextUtils

class H5PayResultConfirmDialog(
    activity: Activity,
    binding: H5payResultConfirmDialogBinding = H5payResultConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<H5PayResultConfirmDialog>(activity, binding.root, 0) {

    /**
     * If no callback is set, a click only dismisses the dialog.
     */
    var callback: Callback? = null

    init {
        // For example, a screen width of 1080 px gives 864 px, while the height follows the
        // content.
        setSize((ContextUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        binding.tvNotPay.setOnClickListener {
            dismiss()
            callback?.onRePay()
        }
        binding.tvComplete.setOnClickListener {
            dismiss()
            callback?.onComplete()
        }
        binding.tvPayCanceled.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    /**
     * AbstractPayFragment implements this in onResume, and each method clears its isWXH5Pay flag.
     */
    interface Callback {
        /**
         * 支付成功或者出错
         */
        fun onComplete()

        /**
         * 支付取消
         */
        fun onCancel()

        /**
         * 尚未支付，重新支付
         */
        fun onRePay()
    }
}
