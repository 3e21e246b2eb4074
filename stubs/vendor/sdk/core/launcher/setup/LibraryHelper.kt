// Stands in for a vendor SDK's launcher set-up that the base library starts once the privacy policy
// is agreed. No such SDK runs here: there is nothing to start, log or debug.
package vendor.sdk.core.launcher.setup

import android.app.Application

object LibraryHelper {
    fun initialize(application: Application) {}
    fun enableLog() {}
    fun enableDebug() {}
}
