/*
 * Dialog that asks for an unlock password. The title reads "set" or "change" depending on
 * newPassword, and confirming closes the dialog and passes a non-empty entry to okCallback.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class SetMaskPwdDialog(activity: Activity, newPassword: Boolean, okCallback: (String) -> Unit) :
    BaseDialog<SetMaskPwdDialog>(activity, R.layout.set_mask_pwd_dialog) {

    init {
        // Width is 85% of the value from UiUtils.getDisplayScreenWidth(). Height wraps content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val etPwd = view.findViewById<EditText>(R.id.etPwd)
        val tvNegative = view.findViewById<TextView>(R.id.tvNegative)
        val tvPositive = view.findViewById<TextView>(R.id.tvPositive)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        if (newPassword) {
            tvTitle.text = "设置解锁密码"
        } else {
            tvTitle.text = "修改解锁密码"
        }

        tvNegative.setOnClickListener { dismiss() }
        tvPositive.setOnClickListener {
            val pwd = etPwd.text?.toString()
            // Empty input shows a toast and leaves the dialog open; the text is not trimmed, so
            // spaces alone are accepted.
            if (pwd == null || pwd.isEmpty()) {
                ToastUtils.showShort("密码不能为空")
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs, so the callback can open other UI
            // freely.
            dismiss()
            okCallback.invoke(pwd)
        }
    }
}
