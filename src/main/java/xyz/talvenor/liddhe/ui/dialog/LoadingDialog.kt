/*
 * Wraps one LoadDialog so it can serve as both a LoadingMask and an ILoadingDialog, passing show
 * and dismiss straight through.
 */
package xyz.talvenor.liddhe.ui.dialog

import android.app.Activity
import com.github.router.ad.ILoadingDialog
import org.nordaren.easyads.LoadingMask

class LoadingDialog(activity: Activity) : LoadingMask, ILoadingDialog {
    private val loadDialog = LoadDialog(activity)

    override fun dismiss() {
        loadDialog.dismiss()
    }

    override fun show() {
        loadDialog.show()
    }
}
