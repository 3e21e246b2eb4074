/*
 * Checks runtime permissions for the app, with every specific check going through hasPermission.
 * Location counts as held when either coarse or fine location passes that check.
 */
package galbedex.lib.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.github.lorsavan.base.AppHolder

/**
 * 权限工具
 */
object PermissionUtil {

    /**
     * 是否有权限
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        // When context is not an Activity, the top activity from AppHolder is used so the
        // rationale check can still run; if that is null too, only the plain grant check is done.
        val activity: Activity? = if (context is Activity) {
            context
        } else {
            AppHolder.getInstance().topActivity
        }
        return if (activity != null) {
            // With an activity, a permission counts as held only when it is granted and no
            // rationale should be shown; without one, only the grant result decides.
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        } else ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 是否有相机权限
     */
    fun hasCameraPermission(context: Context) = hasPermission(context, Manifest.permission.CAMERA)

    /**
     * 是否有粗定位权限
     */
    fun hasCoarseLocationPermission(context: Context) =
            hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * 是否有精定位权限
     */
    fun hasFineLocationPermission(context: Context) =
            hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * 是否有定位权限
     */
    fun hasLocationPermission(context: Context) =
            (hasCoarseLocationPermission(context) || hasFineLocationPermission(context))

    /**
     * 是否有读取手机状态权限
     */
    fun hasReadPhoneStatePermission(context: Context) =
            hasPermission(context, Manifest.permission.READ_PHONE_STATE)

    /**
     * 是否有存储权限
     */
    fun hasStoragePermission(context: Context) =
            hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

}
