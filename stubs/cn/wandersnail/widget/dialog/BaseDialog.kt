// Stands in for cn.wandersnail.widget.dialog.BaseDialog (wandersnail widget library, not served here): a
// dialog over a given view or layout, which its subclasses size, place and animate; setters return the
// subclass so calls chain.
package cn.wandersnail.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

open class BaseDialog<T>(val activity: Activity, val view: View, themeResId: Int = 0) {
    private val dialog = Dialog(activity, themeResId).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        // the content view draws its own background
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    constructor(activity: Activity, layoutResId: Int, themeResId: Int = 0) :
        this(activity, LayoutInflater.from(activity).inflate(layoutResId, null), themeResId)

    val context: Context
        get() = dialog.context

    @Suppress("UNCHECKED_CAST")
    private val self: T
        get() = this as T

    fun setSize(width: Int, height: Int): T {
        dialog.window?.setLayout(width, height)
        return self
    }

    fun setGravity(gravity: Int): T {
        dialog.window?.setGravity(gravity)
        return self
    }

    fun setAnimation(styleResId: Int): T {
        dialog.window?.setWindowAnimations(styleResId)
        return self
    }

    fun setCancelable(cancelable: Boolean): T {
        dialog.setCancelable(cancelable)
        return self
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): T {
        dialog.setCanceledOnTouchOutside(cancel)
        return self
    }

    /** Shows the dialog unless its activity is finishing, then calls [onShow]. */
    open fun show(): T {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
            onShow()
        }
        return self
    }

    fun dismiss() {
        dialog.dismiss()
    }

    protected open fun onShow() {
    }
}
