/*
 * Shows a yes/no prompt that cannot be cancelled. Its text comes from setContent and its answer
 * goes back to the caller through setCallback, and both setters return the dialog so they can be
 * chained before show.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.utis.Util

/**
 * 是否绑定请求Dialog
 */
class BindRequestDialog(activity: Activity) : BaseDialog<BindRequestDialog>(activity, R.layout.bind_request_dialog) {
    private val tvContent: TextView = view.findViewById(R.id.tvContent)
    /**
     * Stays null until setCallback is called; with no callback, the buttons only close the dialog.
     */
    private var callback: ((Boolean) -> Unit)? = null

    fun setCallback(callback: (Boolean) -> Unit): BindRequestDialog {
        this.callback = callback
        return this
    }

    fun setContent(text: String): BindRequestDialog {
        tvContent.text = text
        return this;
    }

    init {
        // Width is 90% of UiUtils.getDisplayScreenWidth(), truncated (1080 gives 972). The dialog cannot be cancelled, so
        // it closes only through its own buttons.
        setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), -2)
        setCancelable(false)
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            // The close icon dismisses without calling the callback, so the caller gets neither
            // true nor false.
            dismiss()
        }
        view.findViewById<View>(R.id.tvNegative).setOnClickListener {
            // Dismiss runs before the callback, so the answer is delivered after the dialog has
            // started closing.
            dismiss()
            callback?.invoke(false)
        }
        view.findViewById<View>(R.id.tvPositive).setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }
        // Util.isCharge is read only once, at construction, so a later change does not update the
        // tip's visibility.
        view.findViewById<View>(R.id.tvTip).visibility = if (Util.isCharge) View.GONE else View.VISIBLE
    }
}
