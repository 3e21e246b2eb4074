/*
 * The check and the request are separate calls, and the system dialog's answer comes back through
 * neither. The state therefore has to be read again with isIgnoringBatteryOptimizations after the
 * user returns.
 */
package util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

/**
 * The app's exemption from battery optimisation, which keeps background work (the mock) running.
 */
object BatteryUtil {
    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // The cast assumes the power service is always present.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Opens the system prompt asking the user to exempt this app. */
    @SuppressLint("BatteryLife")
    @JvmStatic
    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The package: URI names which app the system prompt is asking about.
        intent.data = Uri.parse("package:" + activity.packageName)
        // startActivity throws ActivityNotFoundException when no activity on the device handles
        // this action.
        activity.startActivity(intent)
    }
}
