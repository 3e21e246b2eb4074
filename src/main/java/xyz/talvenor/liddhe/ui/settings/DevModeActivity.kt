/*
 * Toggles two persisted debug flags. Each click flips a view-model value and writes the new value
 * to MMKV under a fixed key, so the stored flag follows the screen state after every click.
 */
package xyz.talvenor.liddhe.ui.settings

import android.os.Bundle
import galbedex.lib.ui.BaseBindingActivity
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.ResourceIds
import xyz.talvenor.liddhe.databinding.DevModeActivityBinding

/**
 * 开发者模式设置页面
 *
 * 功能：
 * - 开发者模式开关：切换时同时关闭日志
 * - 日志开关
 */
class DevModeActivity : BaseBindingActivity<DevModeViewModel, DevModeActivityBinding>() {

    override fun getLayoutId(): Int = ResourceIds.Layout.dev_mode_activity
    override fun getViewModelClass(): Class<DevModeViewModel> = DevModeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.titleView.ivBack.setOnClickListener { onBackClick() }
        binding.titleView.tvTitle.text = "开发者模式"
        binding.ivDevMode.setOnClickListener { onDevModeToggle() }
        binding.ivLogEnabled.setOnClickListener { onLogToggle() }
    }

    fun onBackClick() {
        onBackPressed()
    }

    fun onDevModeToggle() {
        // The !! throws if the value was never set, so the view model must supply a starting value
        // before the first click.
        viewModel.developmentMode.value = !viewModel.developmentMode.value!!
        MyApplication.mmkv().encode("development_mode_enabled", viewModel.developmentMode.value!!)
        // Any dev-mode change, on or off, forces logging off and stores false, so logs must be
        // turned on again afterwards.
        viewModel.logEnabled.value = false
        MyApplication.mmkv().encode("log_enabled", false)
    }

    fun onLogToggle() {
        viewModel.logEnabled.value = !viewModel.logEnabled.value!!
        MyApplication.mmkv().encode("log_enabled", viewModel.logEnabled.value!!)
    }
}
