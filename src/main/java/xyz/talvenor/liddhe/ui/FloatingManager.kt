package xyz.talvenor.liddhe.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * Adds, moves and removes floating (overlay) views on the application's window manager.
 */
class FloatingManager private constructor(context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun addView(view: View, params: WindowManager.LayoutParams) {
        windowManager.addView(view, params)
    }

    fun removeView(view: View) {
        if (view.isAttachedToWindow) windowManager.removeView(view)
    }

    fun updateView(view: View, params: WindowManager.LayoutParams) {
        windowManager.updateViewLayout(view, params)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: FloatingManager? = null

        @JvmStatic
        fun getInstance(context: Context): FloatingManager =
            instance ?: FloatingManager(context.applicationContext).also { instance = it }
    }
}
