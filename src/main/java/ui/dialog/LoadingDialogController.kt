/*
 * Lets one LoadingDialog, made at construction, serve as both Dismissible and LoadingMask by
 * forwarding show and dismiss to it.
 */
package ui.dialog

import android.app.Activity
import org.nordaren.easyads.LoadingMask
import ui.Dismissible

class LoadingDialogController(activity: Activity): Dismissible, LoadingMask {
    val dialog = LoadingDialog(activity)

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun show() {
        dialog.show()
    }

}
