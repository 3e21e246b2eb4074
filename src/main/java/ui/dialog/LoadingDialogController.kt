package ui.dialog

import android.app.Activity
import ui.Dismissible

/**
 * Wraps LoadingDialog as a Dismissible so callers can show and dismiss it.
 */
class LoadingDialogController(activity: Activity): Dismissible {
    val dialog = LoadingDialog(activity)

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun show() {
        dialog.show()
    }

}
