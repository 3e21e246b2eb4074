package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import android.widget.TextView
import cn.wandersnail.commons.util.j0_2
import cn.wandersnail.widget.dialog.b_2
import xyz.talvenor.liddhe.R

class LoadDialog(activity: Activity) : b_2<LoadDialog>(activity, R.layout.load_dialog) {
    private val tv = view.findViewById<TextView>(R.id.tv)

    fun setText(text: CharSequence?) = apply {
        tv.text = text
    }

    init {
        // Width is 80% of j0_2.g() and height is fixed at j0_2.a(80f). Touching outside does not
        // dismiss it.
        setSize((j0_2.g() * 0.8).toInt(), j0_2.a(80f))
        setCanceledOnTouchOutside(false)
    }
}
