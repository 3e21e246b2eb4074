/*
 * Shows privacy settings: a personalised-ads switch backed by the view model and persisted to
 * MMKV, and a permission list drawn by a PermissionFragment placed into the container view. The
 * fragment gets its list through setData before the transaction is committed, and the ads handler
 * flips and stores its flag the same way as the other settings screens.
 */
package xyz.talvenor.liddhe.ui.settings

import android.Manifest
import android.os.Bundle
import galbedex.lib.entity.PermissionItem
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.ui.permission.PermissionFragment
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.PrivacySettingsActivityBinding

/**
 * 隐私设置页面
 *
 * 功能：
 * - 个性化广告开关
 * - 权限管理：展示应用所需的系统权限列表
 */
class PrivacySettingsActivity : BaseBindingActivity<PrivacySettingsViewModel, PrivacySettingsActivityBinding>() {

    override fun getLayoutId(): Int = ResourceIds.Layout.privacy_settings_activity
    override fun getViewModelClass(): Class<PrivacySettingsViewModel> = PrivacySettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.tvTitle.text = "隐私设置"
        binding.titleView.ivBack.setOnClickListener { onBackClick() }
        // 加载权限管理Fragment
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.Id.container, PermissionFragment().apply {
                // There are three entries, each pairing an Android permission with a display name
                // and the reason shown to the user; to list another permission, add an item here.
                setData(listOf(
                    PermissionItem(
                        Manifest.permission.READ_PHONE_STATE,
                        "手机信息",
                        "获取设备识别码，用于用户统计，设备绑定、授权"
                    ),
                    PermissionItem(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        "定位权限",
                        "用于地图显示实时位置，路线规划等"
                    ),
                    PermissionItem(
                        Manifest.permission.CAMERA,
                        "相机权限",
                        "用于打开摄像头扫描二维码"
                    ),
                ))
            })
            .commit()
        binding.ivPersonalAds.setOnClickListener { onPersonalAdsToggle() }
    }

    fun onBackClick() {
        finish()
    }

    fun onPersonalAdsToggle() {
        // Reads, inverts and writes back; the !! throws if the view model has not given
        // personalAdsEnabled an initial value.
        viewModel.personalAdsEnabled.value = !viewModel.personalAdsEnabled.value!!
        MyApplication.mmkv().encode("personal_ads_enabled", viewModel.personalAdsEnabled.value!!)
    }
}
