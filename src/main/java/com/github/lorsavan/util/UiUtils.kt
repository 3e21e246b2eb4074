/*
 * Static forwards for Java to the app's ContextUtils and ClipboardUtil; px2dpF is the one helper
 * that computes its result here.
 */
package com.github.lorsavan.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.util.ClipboardUtil
import app.util.ContextUtils

/**
 * Screen and view helpers of the lorsavan library, over the app's ContextUtils.
 */
object UiUtils {
    @JvmStatic
    fun getDisplayScreenWidth(): Int = ContextUtils.getScreenWidth()

    @JvmStatic
    fun getDisplayScreenHeight(): Int = ContextUtils.getScreenHeight()

    @JvmStatic
    fun dp2px(dp: Float): Int = ContextUtils.dpToPx(dp)

    /**
     * Uses the system resources' density, not a context's, so 300 px at density 3.0 gives 100.0
     * dp; the Float keeps fractions that dp2px's Int result cannot.
     */
    @JvmStatic
    fun px2dpF(px: Int): Float = px / Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun copyToClip(context: Context, label: CharSequence, text: CharSequence) = ClipboardUtil.copy(context, label, text)

    /**
     * The activity behind a (wrapped) context, or null.
     */
    @JvmStatic
    fun getActivityByContext(context: Context): Activity? = ContextUtils.unwrap(context) as? Activity

    /**
     * Goes to the home screen, leaving the app running.
     */
    @JvmStatic
    fun showDesktop(activity: Activity) {
        // ACTION_MAIN with CATEGORY_HOME resolves to the home screen, and FLAG_ACTIVITY_NEW_TASK
        // starts it outside this activity's task.
        activity.startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
