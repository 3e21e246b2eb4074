package com.github.lorsavan.helper

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Requests runtime permissions for an activity and reports those left ungranted to the callback.
 */
class PermissionsRequester2(private val activity: ComponentActivity) {
    private var callback: ((List<String>) -> Unit)? = null
    private val launcher = activity.activityResultRegistry.register(
        "PermissionsRequester2#${System.identityHashCode(this)}",
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        callback?.invoke(result.filterValues { !it }.keys.toList())
    }

    fun setCallback(callback: (noGrantedPermissions: List<String>) -> Unit) {
        this.callback = callback
    }

    fun hasPermissions(permissions: List<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks only for the permissions not granted yet; with none missing the callback gets an empty
     * list at once.
     */
    fun checkAndRequest(permissions: List<String>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) callback?.invoke(emptyList()) else launcher.launch(missing.toTypedArray())
    }
}
