/*
 * Shows a fixed-size loading dialog that a tap outside cannot dismiss, with a text label the
 * caller sets through setText.
 */
package galbedex.lib.ui

import android.app.Activity
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import galbedex.lib.R

class LoadingDialog(activity: Activity) : BaseDialog<LoadingDialog>(activity, R.layout.basemodule_loading_dialog) {
    private val tv: TextView

    init {
        // Width is 80% of UiUtils.getDisplayScreenWidth(). For example, 1080 gives 864.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), UiUtils.dp2px(80f))
        setCanceledOnTouchOutside(false)
        tv = view.findViewById(R.id.tv)
    }

    /**
     * Returns the dialog itself, so the call can be chained.
     */
    fun setText(text: CharSequence?) = this.apply {
        tv.text = text
    }
}
