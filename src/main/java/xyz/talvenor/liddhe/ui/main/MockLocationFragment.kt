/*
 * Screen where the user picks a target location, chooses a frequency, and starts or stops location
 * mocking through MockLocationViewModel. A tap on the run button goes through toggleMock. It
 * checks coarse location permission first, may ask for background location on Android 10+, and
 * sends non-VIP users to a pay screen or a rewarded video before viewModel.toggleMocking runs.
 * Each change of the running LiveData writes or clears MyApplication.instance.mockLocation and
 * posts an action string on EventBus. A native ad may load 500 ms after the view is created; it is
 * destroyed in onDestroy.
 */
package xyz.talvenor.liddhe.ui.main

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import ui.dialog.SelectFrequencyDialog
import app.helper.ActivityNavigator
import app.helper.AppHelper
import com.github.lorsavan.helper.PermissionsRequester2
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.NativeAd
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.helper.AdHelper
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.databinding.MockLocationFragmentBinding
import xyz.talvenor.liddhe.entity.PickLocation
import xyz.talvenor.liddhe.ui.dialog.MyAlertDialog as MessageDialog
import xyz.talvenor.liddhe.ui.dialog.LoadingDialog as RewardVideoCallback

class MockLocationFragment : BaseFragment<MockLocationViewModel, MockLocationFragmentBinding>() {

    companion object {
        /**
         * Pairs the pick-point launch with its result in onActivityResult.
         */
        private const val REQUEST_PICK_LOCATION = 0x65
    }

    override fun getTitle(): String = "模拟定位"

    override fun isToolbarVisible(): Boolean = true

    private lateinit var permissionRequester: PermissionsRequester2
    private var nativeAd: NativeAd? = null
    /**
     * Runs the delayed ad check on the main thread. onDestroy clears its queue so the check cannot
     * run after the fragment is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so requireActivity is first called on a tap, when the fragment is surely attached.
     */
    private val frequencyDialog by lazy {
        SelectFrequencyDialog(requireActivity())
    }


    override fun getLayoutId() = R.layout.mock_location_fragment

    override fun getViewModelClass() = MockLocationViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick is handled. The result must carry a PickLocation under the
        // "pick_location" extra, which is passed to the view model.
        if (requestCode == REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            val pick = data!!.getParcelableExtra<PickLocation>("pick_location")!!
            viewModel.onAddressPickedUp(pick)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, including the 500 ms ad check.
        mainHandler.removeCallbacksAndMessages(null)
        nativeAd?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // The requester is created here, so toggleMock and checkCoarseLocationPermission depend on
        // onViewCreated having run first. Denied permissions come back through the callback.
        permissionRequester = PermissionsRequester2(requireActivity()).apply {
            setCallback { denied -> showPermissionDeniedDialog(denied) }
        }

        binding.tvRunMock.setOnClickListener {
            toggleMock()
        }

        binding.editBg.setOnClickListener {
            // The location cannot be changed while mocking runs. A null running value counts as
            // not running.
            if(viewModel.running.value == true)return@setOnClickListener
            ActivityNavigator.openPickupPointForResult(this, REQUEST_PICK_LOCATION)
        }


        // Each event from the view model shows a dialog asking the user to choose this app as the
        // mock location app in developer options. Confirming opens those settings.
        viewModel.event.observe(viewLifecycleOwner, EventObserver {
            MessageDialog(requireActivity()).setMessage("请在【开发者选项】中->选择模拟位置信息应用->选择“${AppUtils.appName}”，设置完成后返回，重新开启模拟定位")
                .setPositiveButton("确定") {
                    openDeveloperSettings()
                }
                .setNegativeButton("取消", null)
                .show()
        })

        binding.frequencyFrame.setOnClickListener {
            frequencyDialog.showForSelection { value ->
                viewModel.frequency.value = value
                // Persisted in MMKV under "frequency" as well as pushed into the LiveData.
                MyApplication.mmkv().encode("frequency", value)
            }
        }

        viewModel.location.observe(viewLifecycleOwner) {
            // The new value is ignored; the view model recomputes its own display state.
            viewModel.refreshLocation()
        }

        viewModel.running.observe(viewLifecycleOwner) { mocking ->
            MyApplication.instance.mockLocation = (
                if (mocking) MockLocation().also { loc ->
                    loc.lat = viewModel.lat
                    loc.lng = viewModel.lng
                    loc.address = viewModel.address.value?:""
                }  else null
            )
            // Posted after mockLocation is updated, so subscribers reading it see the new state.
            EventBus.getDefault().post("xyz.talvenor.liddhe.ACTION_ON_MOCK_STATE_CHANGE")
            binding.tvRunMock.isSelected = mocking
        }

        // 500ms 后加载广告（屏幕足够高时才展示）
        mainHandler.postDelayed({
            if (AppHelper.hasPaidAccess()) {
                // For a 2340x1080 screen the ratio is about 2.17, above 16/9 (about 1.78), so the
                // ad loads. A 1280x1024 screen gives 1.25, so it does not.
                val screenRatio = UiUtils.getDisplayScreenHeight().toFloat() / UiUtils.getDisplayScreenWidth()
                if (screenRatio > 16f / 9) {
                    loadNativeAd()
                }
            }
        }, 500)
    }

    /**
     * Gates run in a fixed order: coarse permission, background permission prompt, stop request,
     * VIP and ad checks, then the toggle. Any gate that shows a dialog returns, and the dialog's
     * buttons decide what happens next.
     */
    private fun toggleMock() {
        if (!checkCoarseLocationPermission()) return

        // Android 10+ 需要后台定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val back_loc_per = mutableListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val noPrompt = MyApplication.mmkv().decodeBool("no_prompt_access_background_location")
            // Prompts only when the user has not chosen "don't ask again" and the permission is
            // missing. Both "ignore" and "don't ask again" re-enter toggleMock from the top.
            if (!noPrompt && !permissionRequester.hasPermissions(back_loc_per)) {
                AlertDialog.Builder(requireActivity())
                    .setMessage("部分机型使用该功能需要后台定位权限，缺少权限可能无法模拟成功，请授权。\n提示：将定位权限设置为“始终允许”")
                    .setPositiveButton("前往授权") { _, _ ->
                        permissionRequester.checkAndRequest(back_loc_per)
                    }
                    .setNegativeButton("忽略") { _, _ ->
                        toggleMock()
                    }
                    .setNeutralButton("不再提示") { _, _ ->
                        MyApplication.mmkv()
                            .encode("no_prompt_access_background_location", true)
                        toggleMock()
                    }
                    .setCancelable(false).show()
                return
            }
        }

        // Stopping skips the VIP and ad gates. Running must already hold a value here.
        if (viewModel.running.value!!) {
            viewModel.toggleMocking(requireContext())
            return
        }

        // 开启模拟时：VIP 直接开启，非 VIP 需要试用或看广告
        if (!AppUtils.isVip()) {
            // For non-VIP users with trial enabled and an ad available, users who can pay get a
            // choice dialog and the rest get the watch-ad dialog. Otherwise, ad-only users watch
            // an ad and pay-only users go to the pay screen. When neither is available, control
            // falls through to the toggle below.
            val config = AppUtils.getAppConfig()
            if (config?.showTrial == true && MKMP.getInstance().canShowAd()) {
                if (AppHelper.hasPaidAccess() && AppUtils.hasAvailablePayMethod(requireContext())) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage("要使用此功能可以通过以下方式：\n1、开通会员，无使用限制，无广告。（推荐）\n2、观看视频广告，每完整观看一次获得一次机会。")
                        .setPositiveButton("开通会员") { _, _ ->
                            (activity as OppoMainActivity).pendingInstAd = true
                            ActivityNavigator.openPayActivity(requireContext())
                        }
                        .setNegativeButton("取消", null)
                        .setNeutralButton("观看广告") { _, _ ->
                            showAdAndToggleMock()
                        }
                        .show()
                } else {
                    showWatchAdDialog()
                }
                return
            }
            if (!(AppHelper.hasPaidAccess() && AppUtils.hasAvailablePayMethod(requireContext())) && MKMP.getInstance().canShowAd()) {
                showWatchAdDialog()
                return
            }
            if (AppHelper.hasPaidAccess() && AppUtils.hasAvailablePayMethod(requireContext())) {
                (activity as OppoMainActivity).pendingInstAd = true
                ActivityNavigator.openPayActivity(requireContext())
                return
            }
        }

        viewModel.toggleMocking(requireContext())
    }

    private fun showAdAndToggleMock() {
        // A true callback value is treated as an unfinished ad and shows a message. False toggles
        // mocking.
        AdHelper.loadAndShowRewardVideoAd(requireActivity(),RewardVideoCallback(requireActivity()),true,true){
            if(it){
                AlertDialog.Builder(requireActivity())
                    .setMessage("未看完广告，无法开启模拟定位")
                    .setPositiveButton("确定",null).show()
            }else{
                viewModel.toggleMocking(requireContext())
            }
        }
    }

    private fun showWatchAdDialog() {
        AlertDialog.Builder(requireActivity())
            .setMessage("当前功能需要完整观看完一次视频广告才可获取一次使用机会。")
            .setPositiveButton("观看广告") { _, _ ->
                showAdAndToggleMock()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Tries three settings intents in turn, each failure falling to the next. If the last one also
     * fails, nothing is shown.
     */
    private fun openDeveloperSettings() {
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        } catch (_: Exception) {
            try {
                val intent = Intent().apply {
                    component = ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings")
                    action = "android.intent.action.View"
                }
                startActivity(intent)
            } catch (_: Exception) {
                try {
                    startActivity(Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                } catch (_: Exception) {}
            }
        }
    }

    private fun checkCoarseLocationPermission(): Boolean {
        // Only coarse permission is checked, but both coarse and fine are requested. The method
        // returns false while the dialog is up, so the user must tap run again after granting.
        if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            AlertDialog.Builder(requireActivity())
                .setMessage("此功能需要定位权限")
                .setPositiveButton("申请权限") { _, _ ->
                    val permissions = ArrayList<String>().apply {
                        add(Manifest.permission.ACCESS_COARSE_LOCATION)
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    permissionRequester.checkAndRequest(permissions)
                }
                .setNegativeButton("取消", null)
                .setCancelable(false).show()
            return false
        }
        return true
    }

    private fun showPermissionDeniedDialog(denied: List<String>) {
        // An empty denied list shows nothing. A denied background permission gets its own dialog,
        // which links to this app's details page.
        if (denied.isEmpty()) return
        if (denied.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            AlertDialog.Builder(requireActivity())
                .setMessage("后台定位权限被拒绝，可能造成功能异常。\n手动授权路径：系统设置-应用管理-${AppUtils.appName}-权限-定位权限-始终允许")
                .setPositiveButton("去授权") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton("保持拒绝", null)
                .setCancelable(false).show()
        } else {
            AlertDialog.Builder(requireActivity())
                .setMessage("权限被拒绝，可能造成功能不可用。如需授权，可在系统设置-应用管理-${AppUtils.appName}-权限，授权相应权限。")
                .setPositiveButton("知道了", null)
                .show()
        }
    }

    /**
     * 获取模拟定位开关状态
     */
    fun isMockEnabled(): Boolean = viewModel.running.value == true

    private fun loadNativeAd() {
        // The ad width is the screen width less 8 dp. The first callback stores the ad in
        // nativeAd, which onCached and onDestroy rely on.
        AdHelper.loadAndShowNativeAd(
            requireActivity(),
            UiUtils.getDisplayScreenWidth() - UiUtils.dp2px(8f),
            false, 1, 5000,
            { bean ->
                nativeAd = bean.ad
            },
            object : NativeAd.Listener {
                override fun onLoad(ads: List<NativeAd.Ad>) {}
                override fun onCached(ad: NativeAd.Ad) {
                    binding.adContainer.visibility = View.VISIBLE
                    nativeAd?.show(binding.adContainer, ad)
                }
                override fun onFail() {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                }
                override fun onShow(v: View) {
                    // After 500 ms the container is measured unconstrained and capped at half the
                    // screen height. On a 2400 px screen, any ad taller than 1200 px is cut to
                    // 1200.
                    binding.adContainer.postDelayed({
                        binding.adContainer.measure(0, 0)
                        if (binding.adContainer.measuredHeight > UiUtils.getDisplayScreenHeight() * 0.5) {
                            val lp = binding.adContainer.layoutParams
                            lp.height = (UiUtils.getDisplayScreenHeight() * 0.5).toInt()
                            binding.adContainer.layoutParams = lp
                        }
                    }, 500)
                }
                override fun onClicked(v: View) {
                    // A click or close empties and hides the container, just as a failure does.
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                }
                override fun onClosed(v: View) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                }
            }
        )
    }
}
