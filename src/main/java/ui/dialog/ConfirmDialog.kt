/*
 * Shows a confirmation from bind_request_dialog at 90% of screen width that setCancelable(false)
 * marks as not cancelable. The positive and negative buttons dismiss and then report true or false
 * to the callback from setCallback. The close icon dismisses without calling it. A tip view is
 * hidden when AppHelper.hasPaidAccess() is true.
 */
package ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.helper.AppHelper
import app.util.ContextUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class ConfirmDialog(activity: Activity) :
    BaseDialog<ConfirmDialog>(activity, R.layout.bind_request_dialog, 0) {
    
    private var callback: ((Boolean) -> Unit)? = null

    val contentView = view.findViewById<TextView>(R.id.tvContent)

    init {
        setSize((ContextUtils.screenWidth() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        // Closing here never invokes the callback, so the caller gets neither true nor false.
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.tvNegative).setOnClickListener {
            dismiss()
            callback?.invoke(false)
        }
        
        view.findViewById<View>(R.id.tvPositive).setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }

        // Checked once at construction; a later change in access does not update an open dialog.
        view.findViewById<View>(R.id.tvTip).visibility = if (AppHelper.hasPaidAccess()) View.GONE else View.VISIBLE
    }

    fun setContent(text: String): ConfirmDialog {
        contentView.text = text
        return this
    }

    /**
     * 设置点击回调
     * @param callback 回调参数，true-确认，false-取消
     */
    fun setCallback(callback: (Boolean) -> Unit): ConfirmDialog {
        this.callback = callback
        return this
    }
}
