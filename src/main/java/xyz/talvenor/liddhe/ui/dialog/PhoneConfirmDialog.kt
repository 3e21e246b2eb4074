/*
 * Asks the user to confirm the phone number passed to the constructor. The negative button only
 * closes the dialog, and the positive button closes it and then calls the listener from
 * setPositiveClickListener if one was set.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class PhoneConfirmDialog(activity: Activity, phone: String) :
    BaseDialog<PhoneConfirmDialog>(activity, R.layout.phone_confirm_dialog) {
    private val tvPositive: TextView = view.findViewById(R.id.tvPositive)
    private val tvNegative: TextView = view.findViewById(R.id.tvNegative)
    private val tvPhone: TextView = view.findViewById(R.id.tvPhone)
    private var positiveListener: View.OnClickListener? = null
    fun setPositiveClickListener(l: View.OnClickListener?) = apply {
        positiveListener = l
    }

    init {
        setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), -2)
        tvNegative.setOnClickListener {
            dismiss()
        }
        tvPositive.setOnClickListener {
            dismiss()
            // The tapped positive view is what gets passed on to the listener.
            positiveListener?.onClick(it)
        }
        tvPhone.text = phone;
    }
}
