/*
 * Shows a loading box from load_dialog that is 80% of screen width and 80 dp tall, with one
 * message line. Touching outside does not close it, and setText only forwards to setMessage.
 */
package ui.dialog

import android.app.Activity
import android.widget.TextView
import app.util.ContextUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class LoadingDialog(activity: Activity): BaseDialog<LoadingDialog>(activity, R.layout.load_dialog, 0) {
    val messageView = view.findViewById<TextView>(R.id.tv)

    init {
        val width = (ContextUtils.screenWidth() * 0.8).toInt()
        setSize(width, ContextUtils.dpToPx(80f))
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: CharSequence?): LoadingDialog {
        messageView.text = message
        return this
    }

    fun setText(text: CharSequence?): LoadingDialog = setMessage(text)
}
