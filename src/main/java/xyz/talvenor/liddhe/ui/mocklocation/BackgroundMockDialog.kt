/*
 * A dialog with four toggle images: overlay permission, notification permission, battery
 * optimization exemption, and a stored background-mock flag. Each time it is shown, onShow redraws
 * every image from the current system state or the MMKV flag, then caps the scroll view height. A
 * tap on one of the three system toggles opens the matching settings screen, and only while that
 * setting is still off, so those images change only on the next show. The background-mock toggle
 * flips the view model's LiveData and the stored flag together and redraws its image at once, but
 * is refused while mocking is active.
 */
package xyz.talvenor.liddhe.ui.mocklocation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.core.app.NotificationManagerCompat

import util.BatteryUtil
import app.util.ContextUtils
import app.util.MetaDataReader
import app.util.ToastUtil

import cn.wandersnail.widget.dialog.BaseDialog

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.BackgroundSettingsDialogBinding

class BackgroundMockDialog(activity: Activity, viewModel: MockLocationViewModel, val binding: BackgroundSettingsDialogBinding = BackgroundSettingsDialogBinding.inflate(activity.getLayoutInflater())) : BaseDialog<BackgroundMockDialog?>(activity, binding.root, 0) {
    private fun updateToggleStates() {
        if (Settings.canDrawOverlays(activity)) {
            binding.ivOverlay.setImageResource(ResourceIds.Drawable2.ic_toggle_on)
        } else {
            binding.ivOverlay.setImageResource(ResourceIds.Drawable2.ic_toggle_off)
        }

        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            binding.ivNotification.setImageResource(ResourceIds.Drawable2.ic_toggle_on)
        } else {
            binding.ivNotification.setImageResource(ResourceIds.Drawable2.ic_toggle_off)
        }

        if (BatteryUtil.isIgnoringBatteryOptimizations(activity)) {
            binding.ivBattery.setImageResource(ResourceIds.Drawable2.ic_toggle_on)
        } else {
            binding.ivBattery.setImageResource(ResourceIds.Drawable2.ic_toggle_off)
        }

        // The image follows the MMKV key that toggleBackgroundMock writes, not the view model, and
        // shows off when the key was never written.
        val backgroundMockEnabled = MyApplication.mmkv().decodeBool("background_mock_enabled", false)
        if (backgroundMockEnabled) {
            binding.ivBackgroundMock.setImageResource(ResourceIds.Drawable2.ic_toggle_on)
        } else {
            binding.ivBackgroundMock.setImageResource(ResourceIds.Drawable2.ic_toggle_off)
        }
    }

    public override fun onShow() {
        updateToggleStates()
        // Passing 0 for both specs means UNSPECIFIED, so contentHeight is the content's natural
        // height with no limit applied.
        binding.layoutContent.measure(0, 0)
        val contentHeight = binding.layoutContent.getMeasuredHeight()
        val scrollLayoutParams = binding.scrollView.getLayoutParams()
        val maxAllowedHeight = (ContextUtils.getScreenHeight() * 0.9).toInt()
        // Example: a 2000px screen gives a limit of 1800; content of 1750 plus 100dp (300px at
        // density 3) is 2050, above the limit, so the height becomes 1800, otherwise -1
        // (MATCH_PARENT).
        scrollLayoutParams.height =
            if ((contentHeight + ContextUtils.dp2px(100.0f)) > maxAllowedHeight) maxAllowedHeight else -1
    }

    init {
        // Width is 90% of the screen, and height -2 is WRAP_CONTENT.
        setSize((ContextUtils.getScreenWidth() * 0.9).toInt(), -2)
        binding.ivOverlay.setOnClickListener { view ->
            requestOverlayPermission(activity, this, view)
        }
        binding.ivNotification.setOnClickListener { view ->
            openNotificationSettings(activity, view)
        }
        binding.ivBattery.setOnClickListener { view ->
            requestBatteryOptimization(activity, view)
        }
        binding.ivBackgroundMock.setOnClickListener { view ->
            toggleBackgroundMock(viewModel, this, view)
        }
    }

    companion object {
        /**
         * Opens this package's overlay permission screen only when permission is missing, so a tap
         * on an already granted toggle does nothing and cannot turn it off.
         */
        private fun requestOverlayPermission(activity: Activity, dialog: BackgroundMockDialog, view: View) {
            if (!Settings.canDrawOverlays(activity)) {
                val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                intent.setData(Uri.parse("package:" + dialog.context.getPackageName()))
                activity.startActivity(intent)
            }
        }

        private fun openNotificationSettings(activity: Activity, view: View) {
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                MetaDataReader.openAppNotificationSettings(activity)
            }
        }

        private fun requestBatteryOptimization(activity: Activity, view: View) {
            if (!BatteryUtil.isIgnoringBatteryOptimizations(activity)) {
                BatteryUtil.requestIgnoreBatteryOptimizations(activity)
            }
        }

        private fun toggleBackgroundMock(viewModel: MockLocationViewModel, dialog: BackgroundMockDialog, view: View) {
            // Only an explicit true blocks the toggle; a null value counts as not mocking.
            if (viewModel.mockingLiveData.getValue() == true) {
                ToastUtil.show("请先停止模拟定位")
                return
            }
            // The !! throws if backgroundLiveData has no value yet, so the view model must set one
            // before this can be tapped.
            val newState = !viewModel.backgroundLiveData.getValue()!!
            viewModel.backgroundLiveData.setValue(newState)
            // Writes the same key that updateToggleStates reads, which keeps LiveData, storage and
            // image in step.
            MyApplication.mmkv().encode("background_mock_enabled", newState)
            if (newState) {
                dialog.binding.ivBackgroundMock.setImageResource(ResourceIds.Drawable2.ic_toggle_on)
            } else {
                dialog.binding.ivBackgroundMock.setImageResource(ResourceIds.Drawable2.ic_toggle_off)
            }
        }
    }
}
