package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.util.ToastUtil

/**
 * Runtime permission requests for a screen: checks, asks the system for the missing ones and
 * hands the denied ones (empty when all are granted) to the callback. The tip's message, when
 * set, is shown while the system asks, saying what the permission is for.
 */
class LocationPermissionHelper(private val activity: ComponentActivity) {
    private var callback: ((List<String>) -> Unit)? = null
    private var launcher: ActivityResultLauncher<Array<String>>? = null

    /** The explanation shown with the next request; every caller's name for it is the same tip. */
    val tip = Tip()
    val settings get() = tip
    val rationale get() = tip
    val requester get() = tip
    val tipsDialog get() = tip
    val permissionTip get() = tip

    class Tip {
        var text: String? = null
        fun setMessage(msg: String) { text = msg }
        fun setDescription(msg: String) { text = msg }
        fun showRationale(msg: String) { text = msg }
    }

    fun setCallback(callback: (List<String>) -> Unit) { this.callback = callback }
    fun setOnDeniedCallback(callback: (List<String>) -> Unit) = setCallback(callback)
    fun setResultListener(callback: (List<String>) -> Unit) = setCallback(callback)

    fun hasPermissions(permissions: List<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(permissions: List<String>) {
        val missing = permissions.filterNot { hasPermissions(listOf(it)) }
        if (missing.isEmpty()) {
            callback?.invoke(emptyList())
            return
        }
        tip.text?.let { ToastUtil.show(it) }
        // Registered by key rather than through the lifecycle, since screens create this helper
        // after their activity has started.
        launcher?.unregister()
        launcher = activity.activityResultRegistry.register(
            "LocationPermissionHelper#" + System.identityHashCode(this),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            launcher = null
            callback?.invoke(missing.filter { result[it] != true && !hasPermissions(listOf(it)) })
        }.also { it.launch(missing.toTypedArray()) }
    }

    fun request(permissions: List<String>) = requestPermissions(permissions)
    fun checkAndRequest(permissions: List<String>) = requestPermissions(permissions)
}
