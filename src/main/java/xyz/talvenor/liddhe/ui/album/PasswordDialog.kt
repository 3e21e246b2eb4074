/*
 * Asks for an unlock password in a dialog 85% of the screen wide. The title differs between first
 * setup and changing the password. The positive button hands the typed text to the callback only
 * when it is not empty; otherwise a toast is shown and the dialog stays open.
 */
package xyz.talvenor.liddhe.ui.album

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.util.ContextUtils
import app.util.ToastUtil
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class PasswordDialog(activity: Activity, isSetup: Boolean, okCallback: (pwd: String) -> Unit) :
    BaseDialog<PasswordDialog>(
        activity,
        R.layout.set_mask_pwd_dialog,
        0
    ) {

    init {
        setSize((ContextUtils.getScreenWidth() * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val etPwd: EditText = view.findViewById(R.id.etPwd)
        val tvNegative: TextView = view.findViewById(R.id.tvNegative)
        val tvPositive: TextView = view.findViewById(R.id.tvPositive)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        tvTitle.text = if (isSetup) "设置解锁密码" else "修改解锁密码"
        tvNegative.setOnClickListener { dismiss() }
        tvPositive.setOnClickListener {
            submitPassword(etPwd, this, okCallback)
        }
    }

    private fun submitPassword(etPwd: EditText, dialog: PasswordDialog, function: (pwd: String) -> Unit) {
        val text = etPwd.text?.toString()
        // Null text and empty text both fall through to the toast, while text made only of spaces
        // counts as not empty and is accepted.
        if (text?.isNotEmpty() == true) {
            dialog.dismiss()
            function.invoke(text)
            return
        }
        ToastUtil.show("密码不能为空")
    }
}
