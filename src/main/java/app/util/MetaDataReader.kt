package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * What the app reads about itself and other installed apps from the package manager.
 */
object MetaDataReader {
    /**
     * True for a debuggable build.
     */
    @JvmStatic
    fun isDebugEnabled(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        ContextUtils.isAppInstalled(context, packageName)

    /**
     * Opens this app's notification settings, or its details page before Android O.
     */
    @JvmStatic
    fun openAppNotificationSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}
