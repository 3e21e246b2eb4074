/*
 * Shows a non-cancelable order summary with the price prefixed by ¥, the goods name and the
 * current username. The pay button does nothing until setPayListener attaches a handler, and
 * Cancel only dismisses.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.widget.dialog.BaseDialog
import com.github.dormedor.databinding.OrderConfirmDialogBinding
import app.util.ContextUtils
import galbedex.lib.utils.AppUtils

class OrderConfirmDialog(
    activity: Activity,
    goodsName: String,
    goodsPrice: String,
    private val binding: OrderConfirmDialogBinding = OrderConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<OrderConfirmDialog>(activity, binding.root, 0) {

    init {
        setSize((ContextUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.tvCancel.setOnClickListener { dismiss() }
        // The price string is shown as given, so "9.90" appears as "¥9.90" with no formatting or
        // validation.
        binding.tvAmount.text = "¥$goodsPrice"
        binding.tvGoodsName.text = goodsName
        binding.tvUsername.text = AppUtils.getUsername()
    }

    /**
     * Replaces any earlier pay handler, dismisses the dialog before calling the listener, and
     * returns this so the call can be chained before show().
     */
    fun setPayListener(listener: View.OnClickListener): OrderConfirmDialog {
        binding.tvPay.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }
}
