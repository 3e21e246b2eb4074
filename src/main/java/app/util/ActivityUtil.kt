package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object ActivityUtil {
    /**
     * Asks before leaving: confirming finishes the activity.
     */
    @JvmStatic
    fun showExitPrompt(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage("确定要退出吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("退出") { _, _ -> activity.finish() }
            .show()
    }
}
