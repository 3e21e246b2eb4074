package permission

import androidx.activity.ComponentActivity
import app.util.ToastUtil
import com.github.lorsavan.helper.PermissionsRequester2

/**
 * Requests runtime permissions for an activity through PermissionsRequester2; while the system
 * asks, the tip says what the permissions are for.
 */
class LocationPermissionHelper(activity: ComponentActivity) {
    private val requester = PermissionsRequester2(activity)
    val permissionTip = PermissionTip()

    fun setCallback(callback: (noGrantedPermissions: List<String>) -> Unit) = requester.setCallback(callback)

    fun hasPermissions(permissions: List<String>): Boolean = requester.hasPermissions(permissions)

    /** Asks for the permissions not yet granted; the callback gets those still refused. */
    fun request(permissions: List<String>) {
        if (!hasPermissions(permissions)) permissionTip.show()
        requester.checkAndRequest(permissions)
    }

    class PermissionTip {
        private var message: CharSequence? = null

        fun setMessage(message: CharSequence?) {
            this.message = message
        }

        fun show() {
            if (!message.isNullOrEmpty()) ToastUtil.show(message)
        }
    }
}
