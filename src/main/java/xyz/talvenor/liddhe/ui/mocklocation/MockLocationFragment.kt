/*
 * Drives a screen that fakes the device location. It hands the same listener and state source to
 * two providers: a foreground MockLocationProvider2 and the activity's mockLocationService for
 * background mode. The run button picks one of them through a fixed chain of gates: location
 * permission, background location on Android 10+, provider availability, overlay and notification
 * settings, then VIP, trial, ad or payment rules. Loaded ads are kept in feedAd and rewardAd so
 * they can be destroyed later. A daily-capped rewarded-ad flow asks the server for a random VIP
 * extension. EventBus string events carry mock-state changes out and app-background events in.
 */
package xyz.talvenor.liddhe.ui.mocklocation

import adconfig.FeedAdConfig
import adconfig.RewardAdConfig
import adlistener.FeedAdListenerBase
import adlistener.RewardAdListener
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV
import ui.dialog.LoadingDialogController
import ui.dialog.SelectFrequencyDialog
import app.helper.ActivityNavigator
import app.helper.AppHelper
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import galbedex.lib.MKMP
import galbedex.lib.helper.AdHelper
import galbedex.lib.iter.ReviewAlertCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.base.BaseAd
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.LocationPermissionHelper
import app.util.ContextUtils
import app.util.TimeUtil
import app.util.ToastUtil
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.data.entity.MockLocation
import xyz.talvenor.liddhe.databinding.MockLocationFragmentBinding
import xyz.talvenor.liddhe.entity.PickLocation
import xyz.talvenor.liddhe.ui.main.BaseFragment
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.mocklocation.BackgroundMockDialog
import xyz.talvenor.liddhe.ui.mocklocation.FloatingMockController
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationInfo
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationListener
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationProvider
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationProvider2
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationService

/**
 * 模拟定位页面
 */
class MockLocationFragment : BaseFragment<MockLocationViewModel, MockLocationFragmentBinding>(){
    /**
     * Main-thread handler used only for the delayed feed-ad check; onDestroy removes all of its
     * callbacks so that block cannot run after destruction.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onViewCreated; both permission checks read it, so calling them before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequester: LocationPermissionHelper
    /**
     * Created synchronously in initMockProvider and used whenever background mode is off.
     */
    private var mockProvider: MockLocationProvider2? = null
    /**
     * Holds the provider chosen by the latest startMocking call; the reward-ad callbacks start
     * this field, so they reuse the choice made before the ad was shown.
     */
    private var locationProvider: MockLocationProvider? = null
    /**
     * Lazy so requireActivity runs only once the fragment is attached; onResume touches it on
     * every resume, which creates it the first time.
     */
    private val mockDialog by lazy {
        BackgroundMockDialog(requireActivity(), viewModel)
    }
    /**
     * Created by onEventAction only while it is null, and cleared in onResume and when mocking
     * stops, so at most one controller exists at a time.
     */
    private var mockSession: FloatingMockController? = null
    private val frequencyPicker by lazy {
        SelectFrequencyDialog(requireActivity())
    }
    /**
     * Both providers get this same listener in initMockProvider, so updates from either one land
     * in the same view model fields.
     */
    private val locationCallback = object : MockLocationListener {
        override fun onLocationChanged(lat: Double, lng: Double) {
            // Locale.ENGLISH forces a dot as the decimal separator; for example 39.9042137 becomes
            // "39.90421".
            viewModel.latitudeTextLiveData.value = String.format(Locale.ENGLISH, "%.5f", lat)
            viewModel.longitudeTextLiveData.value = String.format(Locale.ENGLISH, "%.5f", lng)
        }

        // Shows a non-cancelable prompt whose text includes the app name; confirming goes through
        // openDeveloperSettings' chain of fallback intents.
        override fun onLocationReady() {
            AlertDialog.Builder(requireActivity())
                .setMessage(
                    getString(
                        R.string.select_mock_app_tips,
                        AppUtils.getAppName()
                    )
                )
                .setPositiveButton(
                    "确定"
                ) { _: DialogInterface?, _: Int ->
                    openDeveloperSettings()
                }
                .setNegativeButton(
                    "取消",
                    null
                )
                .setCancelable(false)
                .show()

        }

        // Setting mockingLiveData triggers the observer in onViewCreated. That observer records or
        // clears MyApplication.mockLocation, posts the state event and updates the run button.
        override fun onMockStateChanged(state: Boolean) {
            viewModel.mockingLiveData.value = state
        }

    }
    /**
     * Providers call these methods to read the current view model values. The !! getters throw if
     * frequencyLiveData or modeLiveData is still null.
     */
    private val mockStateCallback = object : MockLocationInfo {
        override fun isEnabled(): Boolean =
            viewModel.jitterLiveData.value == true

        // Returns frequencyLiveData, which the frequency picker fills with its minutes value.
        override fun getSatellites(): Int =
            viewModel.frequencyLiveData.value!!

        // Returns the mode value that tvMockMode cycles through 0, 1 and 2.
        override fun getAccuracy(): Int =
            viewModel.modeLiveData.value!!

        // Order is latitude first, then longitude.
        override fun location(): DoubleArray {
            return doubleArrayOf(viewModel.latitude, viewModel.longitude)
        }
    }

    /**
     * 检查定位权限
     */
    private fun checkLocationPermission(): Boolean {
        // Only the coarse permission is checked, but both coarse and fine are requested. Returning
        // false makes startMocking stop, so the user must tap again after granting.
        if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            permissionRequester.tipsDialog.setMessage("模拟定位功能需要定位权限")
            val permissions = ArrayList<String>()
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionRequester.request(permissions)
            return false
        }
        return true
    }


    /**
     * Every early return leaves mocking untouched. The gates run in order, and locationProvider is
     * assigned only after both permission checks pass.
     */
    private fun startMocking() {
        if (!checkLocationPermission()) {
            return
        }
        if (!checkBackgroundPermission()) {
            return
        }
        val mainActivity = activity as? MainActivity
        if (mainActivity == null) {
            return
        }
        // Background mode uses the activity's service. That service can still be null right after
        // startup, because initMockProvider waits up to 2 s for it.
        locationProvider = if (viewModel.backgroundLiveData.value == true) {
            mainActivity.mockLocationService
        } else {
            mockProvider
        }
        if (locationProvider == null) {
            // Reached when the chosen provider does not exist yet, for example when the service
            // has not bound.
            ToastUtil.show("准备中，请稍后重试")
            return
        }
        //悬浮窗检测/后台开启权限检测
        if (needsOverlayPermission()) {
            // The dialog lets the user fix the missing overlay or notification setting;
            // needsOverlayPermission can only be true in background mode.
            mockDialog.show()
            return
        }

        // While mocking is already on, start() is called directly with no VIP, ad or payment gate.
        if(viewModel.mockingLiveData.value!!) {
            locationProvider?.start()
            return
        }

        if(AppUtils.isVip()) {
            locationProvider?.start()
        } else {
            // Trial path: it applies only when the config enables trials and ads may be shown.
            // Users who can pay get a choice of paying or watching an ad; all others get the ad
            // dialog. Both cases return here.
            if (AppUtils.appConfig?.showTrial == true && MKMP.getInstance().canShowAd()) {
                if (AppHelper.hasPaidAccess() && AppUtils.hasAvailablePayMethod(requireContext())) {
                    AlertDialog.Builder(requireActivity())
                        .setMessage(
                            "要使用此功能可以通过以下方式：\n"
                                    + "1、开通会员，无使用限制，无广告。（推荐）\n"
                                    + "2、观看视频广告，每完整观看一次获得一次机会。"
                        )
                        .setPositiveButton(
                            "开通会员"
                        ) { _: DialogInterface?, _: Int ->
                            ActivityNavigator.openPayActivity(
                                requireContext()
                            )
                        }
                        .setNegativeButton(
                            "取消",
                            null
                        )
                        .setNeutralButton(
                            "观看广告"
                        ) { _: DialogInterface?, _: Int -> showRewardAd() }
                        .show()
                } else {
                    showWatchAdDialog()
                }
                return
            } else if (!AppHelper.hasPaidAccess() || !AppUtils.hasAvailablePayMethod(requireContext())) {
                if (MKMP.getInstance().canShowAd()) {
                    showWatchAdDialog()
                    return
                }
            }
            // Fallthrough. Example: a non-VIP user with showTrial false, paid access and a pay
            // method goes to the pay page. With no paid access and canShowAd false, mocking starts
            // directly.
            if (AppHelper.hasPaidAccess() && AppUtils.hasAvailablePayMethod(requireContext())) {
                ActivityNavigator.openPayActivity(requireContext())
            } else {
                locationProvider?.start()
            }
        }
    }

    /**
     * 初始化后台模拟
     */
    private fun initMockProvider() {
        // Hard cast, so this method requires a MainActivity host and throws ClassCastException
        // otherwise.
        val mainActivity = activity as MainActivity
        // Polls on the app executor every 100 ms for at most 2000 ms, about 20 checks. If the
        // service never appears, it gets no listener or state source.
        MyApplication.getInstance().executor.execute {
            val startTime = System.currentTimeMillis()
            while (mainActivity.mockLocationService == null && System.currentTimeMillis() - startTime < 2000) {
                Thread.sleep(100)
            }
            mainActivity.mockLocationService?.let { service ->
                service.setListener(locationCallback)
                service.setLocation(mockStateCallback)
            }
        }

        // The foreground provider does not wait for anything, so it is ready as soon as the view
        // is created.
        mockProvider = MockLocationProvider2(requireContext())
        mockProvider?.setListener(locationCallback)
        mockProvider?.setLocation(mockStateCallback)
    }

    /**
     * Background location is a separate permission only from API 29 (Q); below that this check
     * always passes.
     */
    private fun checkBackgroundPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val permissions = arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (!permissionRequester.hasPermissions(permissions)) {
                permissionRequester.tipsDialog.setMessage("模拟定位功能需要后台定位权限")
                // The request is made only if the user taps the button; cancelling just returns
                // false to startMocking.
                AlertDialog.Builder(requireActivity())
                    .setMessage("模拟定位功能需要后台定位权限")
                    .setPositiveButton("申请权限") { _: DialogInterface?, _: Int ->
                        permissionRequester.request(
                            permissions
                        )
                    }
                    .setNegativeButton(
                        "取消",
                        null
                    )
                    .show()
                return false
            }
        }
        return true
    }



    /**
     * Example: with background mode on, overlays allowed and notifications off, this returns true.
     * With background mode off, it always returns false.
     */
    private fun needsOverlayPermission(): Boolean {
        return viewModel.backgroundLiveData.value == true
                && (!Settings.canDrawOverlays(requireContext())
                || !NotificationManagerCompat.from(requireContext())
            .areNotificationsEnabled())
    }

    /**
     * Treats a null mockingLiveData as not mocking; onEventAction reads this.
     */
    val isMocking: Boolean
        get() = viewModel.mockingLiveData.value == true

    /**
     * 显示底部信息流广告
     */
    private fun showFeedAd() {
        // The listener stores the loaded ad and hides and empties the container on every failure
        // or close path.
        AdHelper.showFeed(
            requireActivity(),
            binding.adContainer,
            FeedAdConfig().apply {
                // Limits the ad to the screen height minus 8 dp.
                maxHeight = ContextUtils.screenHeight() - ContextUtils.dpToPx(8f)
                autoResumeOnShow = false
                autoPauseOnClose = false
                topCountdown = 5000
                listener = object : FeedAdListenerBase(0) {
                    override fun onAdLoaded(ad: BaseAd) {
                        // Kept so onDestroy can destroy the ad.
                        feedAd = ad
                        binding.adContainer.visibility = View.VISIBLE
                    }

                    override fun onAdShown(ad: BaseAd) {
                        // 延迟500ms后调整广告容器高度
                        binding.adContainer.postDelayed({
                            // The 500 ms delay gives the ad view time to lay out before it is
                            // measured.
                            adjustFeedHeight()
                        }, 
                            500
                        )
                    }

                    override fun onAdError(ad: BaseAd, message: String) {
                        // Failure, error and close all use the same cleanup: empty the container,
                        // hide it and destroy the ad.
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }

                    override fun onAdFailed(ad: BaseAd?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad?.destroy()
                    }

                    override fun onAdClosed(ad: BaseAd) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }
                    
                    /**
                     * 调整广告容器高度，确保不会太大
                     */
                    private fun adjustFeedHeight() {
                        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the
                        // content's natural height.
                        binding.adContainer.measure(0, 0)
                        // Example: on a 2400 px screen the cap is 2880 px, and only taller content
                        // gets its layout height set to that cap.
                        val maxReasonableHeight = (ContextUtils.screenHeight() * 1.2.toDouble()).toInt() // 允许120%屏幕高度
                        
                        if (binding.adContainer.measuredHeight > maxReasonableHeight) {
                            val layoutParams = binding.adContainer.layoutParams
                            layoutParams.height = maxReasonableHeight
                            binding.adContainer.layoutParams = layoutParams
                        }
                    }
                }
            }
        )
    }

    override fun getTitle(): String {
        return "模拟定位"
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.mock_location_fragment
    }

    //获取模拟定位viewModel
    override fun getViewModelClass(): Class<MockLocationViewModel> {
        return MockLocationViewModel::class.java
    }

    /**
     * 随机VIP延期功能（每日上限10次，两次观看间隔至少45秒）
     */
    private fun showPostponeVipDialog() {
        // The key includes the formatted date, so the counter starts again each day. decodeInt
        // gives 0 for a missing key, so the first try of the day reads 0.
        val today = TimeUtil.formatDate(System.currentTimeMillis())
        val key = "postponevip_$today"
        val mmkv = MyApplication.getAutoKeyMmkv()
        val count = mmkv.decodeInt(key)
        // After 10 rewarded views in one day, no more are offered.
        if (count >= 10) {
            ToastUtil.show("今日延期次数已用完，请明日再来")
            return
        }

        // 两次观看间隔至少45秒
        val lastTime = mmkv.decodeLong("postponevip_last_time")
        val now = System.currentTimeMillis()
        // The interval counts from the moment the user tapped "watch", because the timestamp is
        // saved before the ad loads.
        if (now - lastTime < 45_000) {
            AlertDialog.Builder(requireActivity())
                    .setMessage("您的操作太快了，请至少间隔1分钟再来")
                    .setPositiveButton("知道了", null)
                    .show()
            return
        }

        AlertDialog.Builder(requireActivity())
                .setMessage("观看视频广告可随机获得0.2~5天的VIP延期时间")
                .setPositiveButton("立即观看") { _, _ ->
                    // 记录时间并立即播放广告
                    mmkv.encode("postponevip_last_time", System.currentTimeMillis(), 60 * 60)
                    // Destroys any earlier reward ad before requesting a new one.
                    rewardAd?.destroy()
                    AdHelper.showReward(
                            requireActivity(),
                            RewardAdConfig().apply {
                                enableSkipPreview = true
                                autoResumeOnShow = true
                                loadingDialog = LoadingDialogController(requireActivity())
                                autoPauseOnClose = false
                                topCountdown = 5000
                                // The listener keeps the count read above; on reward it stores
                                // count + 1.
                                listener = PostponeAdCallback(mmkv, key, count, this@MockLocationFragment)
                            }
                    )
                }
                .setNegativeButton("取消", null)
                .show()
    }

    /**
     * 显示激励视频广告
     * 视频广告观看完整后获得模拟定位的使用机会
     */
    private fun showRewardAd() {
        // Destroys the previous ad first; onAdLoaded stores the new one for the next call or for
        // onDestroy.
        rewardAd?.destroy()
        AdHelper.showReward(
            requireActivity(),
            RewardAdConfig().apply {
                enableSkipPreview = true
                loadingDialog = LoadingDialogController(requireActivity())
                autoResumeOnShow = false
                autoPauseOnClose = false
                topCountdown = 5000
                listener = object : RewardAdListener {
                    override fun onRewarded(ad: BaseAd) {
                        // Reward, playback failure and load failure all start the provider chosen
                        // in startMocking; only onRewardFailed withholds it.
                        locationProvider?.start()
                        ad.destroy()
                    }

                    override fun onPlayFailed(ad: BaseAd) {
                        // 广告播放失败
                        locationProvider?.start()
                        ad.destroy()
                    }

                    override fun onAdFailed(ad: BaseAd?) {
                        //广告加载异常
                        locationProvider?.start()
                        ad?.destroy()
                    }

                    override fun onRewardFailed(ad: BaseAd) {
                        // 广告播放成功未获取奖励
                        AlertDialog.Builder(requireActivity())
                            .setMessage("未看完广告，无法使用此功能")
                            .setPositiveButton(
                                "确定",
                                null
                            ) .show()
                    }

                    override fun onAdLoaded(ad: BaseAd) {
                        // Lets the next showRewardAd call or onDestroy destroy this ad.
                        rewardAd = ad
                    }
                }
            }
        )
    }
    
    /**
     * 显示观影对话框
     * 非VIP用户使用功能时，提示观影获取使用机会
     */
    private fun showWatchAdDialog() {
        // Reached from the trial path and from the no-payment path in startMocking.
        AlertDialog.Builder(requireActivity())
            .setMessage("当前功能需要完整观看完一次视频广告才可获取一次使用机会。")
            .setPositiveButton("观看广告") { _: DialogInterface?, _: Int ->
                showRewardAd()
            }
            .setNegativeButton(
                "取消",
                null
            ) .show()
    }
    
    /**
     * 打开开发者选项
     * 尝试多种方式跳转到Android开发者选项页面
     */
    private fun openDeveloperSettings() {
        // Tries three intents in turn. If the last one also fails, the exception is swallowed,
        // nothing opens and no message appears.
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        } catch (e: Exception) {
            try {
                val componentName = ComponentName(
                    "com.android.settings",
                    "com.android.settings.DevelopmentSettings"
                )
                val intent = Intent().apply {
                    component = componentName
                    action = "android.intent.action.View"
                }
                startActivity(intent)
            } catch (ex: Exception) {
                // Try alternative method
                try {
                    startActivity(Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                } catch (ignored: Exception) {
                }
            }
        }
    }

    //刷新vip到期状态
    private fun refreshVipState() {
        // Updates both the VIP flag and the expiry text; it is called on resume, when the fragment
        // becomes visible again, and after a successful extension.
        viewModel.vipLiveData.value = AppUtils.isVip()
        binding.tvVipExpire.text =
                "VIP于" + AppUtils.getVipExpiresText("yyyy年M月d日H:mm") + "到期"
    }

    //隐藏状态变化回调
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (hidden) return
        //刷新vip到期状态
        refreshVipState()
    }

    //生命周期 - onResume
    override fun onResume() {
        super.onResume()
        //刷新vip到期状态
        refreshVipState()
        // Refreshes the dialog on each return, such as coming back from system settings, and
        // closes it once overlay and notification settings are satisfied.
        mockDialog.onShow()
        if (!needsOverlayPermission()) {
            mockDialog.dismiss()
        }
        // Back in the foreground, any floating controller is removed; a new background event can
        // create it again.
        mockSession?.removeFloatingView()
        mockSession = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // 初始化权限请求
        permissionRequester = LocationPermissionHelper(requireActivity())
        permissionRequester.setOnDeniedCallback {
            // 有被拒绝的权限时提示
            if (it.isEmpty()) return@setOnDeniedCallback
            AlertDialog.Builder(requireActivity())
                .setMessage(
                    "权限被拒绝，可能造成功能不可用。如需授权，可在系统设置-应用管理-" + AppUtils.getAppName() + "-权限，授权相应权限。"
                )
                .setPositiveButton("知道了", null)
                .show()
        }
        
        // 开始模拟定位按钮点击事件
        binding.tvRunMock.setOnClickListener {
            startMocking()
        }
        // 模拟模式按钮点击事件
        binding.tvMockMode.setOnClickListener {
            if (viewModel.mockingLiveData.value == true) {
                ToastUtil.show("请先停止模拟定位")
                return@setOnClickListener
            }
            // Cycles 0, 1, 2, 0, saves the value under "mock_mode", and is locked while mocking.
            var mode = viewModel.modeLiveData.value!!
            mode++
            if (mode > 2) mode = 0
            MyApplication.mmkv().encode("mock_mode", mode)
            viewModel.modeLiveData.value = mode
        }
        // 位置抖动开关
        viewModel.jitterLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(it: Boolean) {
                    // Saves every jitter change so it persists.
                    MyApplication.mmkv().encode("mock_jitter_enabled", it)
                }
            }
        )
        
        // 背景模拟设置按钮点击事件
        binding.tvBackgroundSettings.setOnClickListener {
            mockDialog.show()
        }
        // 选择模拟位置按钮点击事件
        binding.editBg.setOnClickListener {
            if (viewModel.mockingLiveData.value == true) {
                ToastUtil.show("请先停止模拟定位")
                return@setOnClickListener
            }
            // The chosen point comes back through onActivityResult with REQUEST_PICK_LOCATION.
            ActivityNavigator.openPickupPointForResult(this, REQUEST_PICK_LOCATION)
        }
        binding.frequencyFrame.setOnClickListener {
            frequencyPicker.showForSelection { mins ->
                viewModel.frequencyLiveData.value = mins
                // The selected minutes go to the view model and are saved under "frequency".
                MyApplication.mmkv().encode("frequency", mins)
            }
        }
        viewModel.savedLocation.observe(
            viewLifecycleOwner,
            object : Observer<MockLocation?> {
                override fun onChanged(it: MockLocation?) {
                    // Runs on every emission, including null.
                    viewModel.restoreLocation()
                }
            }
        )
        viewModel.mockingLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(active: Boolean) {
                    if (active) {
                        // Records the coordinates and address as they were when mocking started; a
                        // missing address becomes an empty string.
                        MyApplication.getInstance().mockLocation = MockLocation().apply {
                            lat = viewModel.latitude
                            lng = viewModel.longitude
                            address = viewModel.addressLiveData.value ?: ""
                        }
                    } else {
                        mockSession?.removeFloatingView()
                        mockSession = null
                        MyApplication.getInstance().mockLocation = null
                    }
                    // This fragment also receives String events, but it only reacts to the two
                    // background actions, so its own post is ignored here.
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post("xyz.talvenor.liddhe.ACTION_ON_MOCK_STATE_CHANGE")
                    binding.tvRunMock.isSelected = active
                }
            }
        )
        binding.tvWatchAd.setOnClickListener {
            // 观看广告延期VIP
            showPostponeVipDialog()

        }
        // 检查并显示评价提醒
        AppUtils.checkAndShowReviewAlert(requireActivity(), 7, object : ReviewAlertCallback {
            override fun watchAd() {
                showPostponeVipDialog()
            }

            override fun goPay() {
                // 跳转会员购买页面
                ActivityNavigator.openPayActivity(requireContext())

            }
        })
        // Must run after the view is set up, because it casts activity to MainActivity and needs
        // requireContext.
        initMockProvider()
        // 延迟500ms显示广告
        mainHandler.postDelayed({
            // 满足条件时显示底部信息流广告
            if (AppHelper.hasPaidAccess() && ContextUtils.screenHeight().toFloat()
                            / ContextUtils.screenWidth()
                            > 16f / 9f
            ) {
                showFeedAd()
            }
        },  500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            // Both the intent and the "pick_location" extra are required; either being null throws
            // a NullPointerException.
            val location = data!!
                .getParcelableExtra<PickLocation>("pick_location")!!
            viewModel.onAddressPickedUp(location)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending feed-ad check, then destroys any loaded ads and unregisters from
        // EventBus.
        mainHandler.removeCallbacksAndMessages(null)
        feedAd?.destroy()
        rewardAd?.destroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Set from the ad listeners; PostponeAdCallback also writes rewardAd through its fragment
     * reference.
     */
    private var feedAd: BaseAd? = null
    private var rewardAd: BaseAd? = null
    /**
     * Receives every String posted on the default EventBus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAction(action: String) {
        when (action) {
            "galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND" , "xyz.talvenor.liddhe.ACTION_ON_APP_BACKGROUND" -> {
                // A floating controller is created only while mocking in background mode with no
                // existing controller and an available service.
                if (isMocking
                    && mockSession == null
                    && viewModel.backgroundLiveData.value == true
                ) {
                    val mainActivity = activity as? MainActivity
                    if (mainActivity == null) return
                    mainActivity.mockLocationService?.let {
                        mockSession = FloatingMockController(activity as MainActivity, it)
                    }
                }
            }
        }
    }

    /**
     * The server returns the new expiry in milliseconds. The gain is the difference from the
     * stored expiry, and a missing old expiry counts as 0.
     */
    private class PostponeResponseCallback(
        private val fragment: MockLocationFragment
    ) : RespDataCallback<Long> {
        override fun onResponse(isSuccess: Boolean, code: Int, msg: String, data: Long?) {
            if (!isSuccess || data == null) {
                ToastUtil.show("延期失败：$msg")
                return
            }
            // Without stored login data or user info, it returns silently and nothing is updated.
            val loginResp = AppUtils.loginRespData ?: return
            val userInfo = loginResp.userInfo ?: return
            val diff = data - (userInfo.vipExpires ?: 0L)
            userInfo.vipExpires = data
            // Saves the updated login data before the UI is refreshed from it.
            AppUtils.saveLoginRespData(loginResp)
            fragment.refreshVipState()
            // 2592000000 ms is 30 days. Smaller gains are shown in days with up to two decimals;
            // for example 43200000 ms shows as 0.5.
            if (diff < 2592000000L) {
                val days = DecimalFormat("0.##").format(diff.toDouble() / 86400000)
                AlertDialog.Builder(fragment.requireActivity())
                    .setMessage("恭喜你！获得了${days}天延期时长，VIP到期时间已更新。")
                    .setPositiveButton("知道了", null)
                    .show()
            } else {
                ToastUtil.show("VIP到期时间已更新")
            }
        }
    }

    /**
     * Reward listener for the VIP-extension flow; it holds the day's key and count from
     * showPostponeVipDialog.
     */
    private class PostponeAdCallback(
        private val mmkv: MMKV,
        private val key: String,
        private val count: Int,
        private val fragment: MockLocationFragment
    ) : RewardAdListener {
        override fun onRewarded(ad: BaseAd) {
            // Raises the day's count with a one-day MMKV expiry (86400 s), then asks the server
            // for a random extension.
            mmkv.encode(key, count + 1, 86400)
            MKMP.getInstance().api().randomPostponeVip(PostponeResponseCallback(fragment))
        }

        override fun onAdFailed(ad: BaseAd?) {
            // Re-initialises the ad SDK after a load failure before showing the toast.
            MKMP.getInstance().initEasyAds()
            ToastUtil.show("广告拉取失败")
        }

        override fun onPlayFailed(ad: BaseAd) {
            ToastUtil.show("广告播放失败")
        }

        override fun onRewardFailed(ad: BaseAd) {
            ToastUtil.show("未看完广告，VIP未获得延期")
        }

        override fun onAdLoaded(ad: BaseAd) {
            // A nested class can set the outer fragment's private field, so this ad is destroyed
            // on the next request or in onDestroy.
            fragment.rewardAd = ad
        }
    }
    
    companion object {
        /**
         * Request code shared by openPickupPointForResult and onActivityResult.
         */
        const val REQUEST_PICK_LOCATION = 101
    }
}
