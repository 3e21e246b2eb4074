package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.widget.TextView
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import xyz.talvenor.liddhe.R

class LoadDialog(activity: Activity) : BaseDialog<LoadDialog>(activity, R.layout.load_dialog) {
    private val tv = view.findViewById<TextView>(R.id.tv)

    fun setText(text: CharSequence?) = apply {
        tv.text = text
    }

    init {
        // Width is 80% of UiUtils.getDisplayScreenWidth() and height is fixed at UiUtils.dp2px(80f). Touching outside does not
        // dismiss it.
        setSize((UiUtils.getDisplayScreenWidth() * 0.8).toInt(), UiUtils.dp2px(80f))
        setCanceledOnTouchOutside(false)
    }
}
