/*
 * The requester's single callback closes the tips dialog and then forwards the denied list.
 * setOnDeniedCallback can therefore be called any time before the result arrives, and a result
 * that comes with no callback set only closes the dialog.
 */
package permission

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.helper.PermissionsRequester2

/**
 * Requests runtime permissions (location ones and others) for an activity. While the system prompt
 * is up, tipsDialog tells the user what the permissions are for; the permissions left ungranted go
 * to the denied callback (an empty list when all were granted).
 */
class LocationPermissionHelper(activity: ComponentActivity) {
    /**
     * Public so callers can set its message before request shows it; only its title is set here.
     */
    val tipsDialog: AlertDialog = AlertDialog.Builder(activity).setTitle("权限使用说明").create()
    private var onDenied: ((List<String>) -> Unit)? = null
    private val requester = PermissionsRequester2(activity).apply {
        setCallback {
            tipsDialog.dismiss()
            onDenied?.invoke(it)
        }
    }

    fun setOnDeniedCallback(callback: (List<String>) -> Unit) {
        onDenied = callback
    }

    fun hasPermissions(permissions: List<String>): Boolean = requester.hasPermissions(permissions)

    fun request(permissions: List<String>) {
        // The tips dialog shows only when at least one permission is missing, and the request goes
        // to the requester either way.
        if (!hasPermissions(permissions)) tipsDialog.show()
        requester.checkAndRequest(permissions)
    }
}
