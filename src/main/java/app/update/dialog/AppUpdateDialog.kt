/*
 * Offers an app update in a dialog that setCancelable(false) keeps open on back presses and
 * outside touches. Clicking n opens the app market and leaves the dialog showing; clicking e
 * dismisses it and either exits the app for a forced update or stores an ignore window and
 * continues navigation.
 */
package app.update.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.widget.dialog.BaseDialog
import app.util.ContextUtils
import app.util.TimeUtil
import galbedex.lib.databinding.BasemoduleMarketAppUpdateDialogBinding
import galbedex.lib.entity.VersionOnMarket
import galbedex.lib.ui.update.AppUpdateCallback
import galbedex.lib.utils.MarketUtil

class AppUpdateDialog(
    activity: Activity,
    private val verOnMarket: VersionOnMarket,
    callback: AppUpdateCallback,
    newFeature: String = "",
    binding: BasemoduleMarketAppUpdateDialogBinding = BasemoduleMarketAppUpdateDialogBinding.inflate(activity.layoutInflater),
) : BaseDialog<AppUpdateDialog>(activity, binding.root, 0) {
    /**
     * Set once the market is opened; it stops a later click on e from storing the version as
     * ignored.
     */
    private var marketClicked = false

    init {
        setSize((ContextUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.i.text = newFeature
        if (newFeature.isNotBlank()) {
            binding.i.visibility = View.VISIBLE
            binding.g.visibility = View.VISIBLE
        }
        binding.e.setOnClickListener { onLaterClicked(callback, it) }
        binding.n.setOnClickListener { onMarketClicked(activity, it) }
    }

    private fun onMarketClicked(activity: Activity, view: View) {
        marketClicked = true
        MarketUtil.navigateToAppMarket(activity)
    }

    private fun onLaterClicked(callback: AppUpdateCallback, view: View) {
        dismiss()
        // Compared with true because forceUpdate is nullable; null counts as not forced.
        if (verOnMarket.forceUpdate == true) {
            callback.callExitApp()
        } else {
            // 如果是点击稍后的话，才不会弹框，如果是更新市场了，还要进行弹框判断的
            if (!marketClicked) {
                // Expiry is ten days after the normalized current time: 10·24·60·60·1000 =
                // 864,000,000 ms, which fits in Int before the Long addition; version must be
                // non-null or !! throws.
                IgnoredVersionStore.saveIgnoredVersion(verOnMarket.version!!, TimeUtil.normalizeTime(System.currentTimeMillis()) + 10 * 24 * 60 * 60 * 1000)
            }
            callback.callNavigate()
        }
    }
}
