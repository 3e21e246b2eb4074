/*
 * Hosts three fragments and switches among them by the view model's mode: index 0, 1 and 2 in the
 * fragments array match those mode values. It binds to AMapLocationService for the activity's
 * life, and once connected it uploads the service's current location and posts it over EventBus.
 * EventBus string actions can call syncLocationState, which rewrites mode. The mode observer then
 * swaps fragments and checks location permission. Interstitial ads are shown on resume when
 * pendingInstAd is set, at most one per hour, and back presses are blocked while one loads.
 */
package xyz.talvenor.liddhe.ui.main

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment

import com.github.lorsavan.helper.PermissionsRequester2
import com.github.lorsavan.util.ToastUtils
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.AdStateListener
import com.github.router.ad.InstlAd

import kotlin.system.exitProcess

import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.OppoMainActivityBinding
import xyz.talvenor.liddhe.service.AMapLocationService
import xyz.talvenor.liddhe.service.AbstractLocationService
import xyz.talvenor.liddhe.ui.dialog.MyAlertDialog as MessageDialog
import xyz.talvenor.liddhe.ui.mock.CallMockFragment
import xyz.talvenor.liddhe.ui.route.RouteFragment
import xyz.talvenor.liddhe.utis.Navigator
import xyz.talvenor.liddhe.utis.Util

class OppoMainActivity : BaseBindingActivity<OppoMainViewModel, OppoMainActivityBinding>(),
    ServiceConnection {

    private var fragments: Array<Fragment?>? = null
    private var mockLocationFragment: MockLocationFragment? = null

    private lateinit var permissionRequester: PermissionsRequester2

    private var instlAd: InstlAd? = null
    var pendingInstAd: Boolean = false
    private var instAdLoading: Boolean = false

    private var backPressEnabled: Boolean = true

    var locationService: AbstractLocationService? = null

    /**
     * Returns whether coarse location is granted. If it is not, the dialog appears only when the
     * last stored denial is over 3,600,000 ms old; a denial 30 minutes ago gives just a toast. A
     * time that was never stored decodes to 0, so the dialog appears.
     */
    private fun checkLocationPermission(): Boolean {
        val lastTime = MyApplication.mmkv().decodeLong("deny_permission_time")
        if (!permissionRequester.hasPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            // Ask again only if the last denial was more than an hour ago
            if (System.currentTimeMillis() - lastTime > 60 * 60 * 1000L) {
                MessageDialog(this)
                    .setMessage("此功能需要定位权限")
                    .setPositiveButton("申请权限") {
                        this@OppoMainActivity.requestLocationPermission(
                            it
                        )
                    }
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show()
            } else {
                ToastUtils.showShort("缺少定位权限，功能无法正常运行")
            }
            return false
        }
        return true
    }

    /**
     * Requests both coarse and fine location. The outcome reaches the callback set in onCreate,
     * which records the denial time that checkLocationPermission reads.
     */
    private fun requestLocationPermission(view: View) {
        val list =
            arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        permissionRequester.checkAndRequest(list)
    }

    /**
     * On a fresh start the three fragments are added to one container. After recreation the
     * FragmentManager has already restored them, so they are looked up by tag instead of being
     * added twice. The array order decides which mode shows which fragment.
     */
    private fun initFragments(savedInstanceState: Bundle?) {
        val routeFragment: RouteFragment
        val callMockFragment: CallMockFragment
        if (savedInstanceState == null) {
            mockLocationFragment = MockLocationFragment()
            routeFragment = RouteFragment()
            callMockFragment = CallMockFragment()
            supportFragmentManager.beginTransaction()
                .apply {
                    add(R.id.container, mockLocationFragment!!, "MockLocation")
                    add(R.id.container, routeFragment, "RouteLine")
                    add(R.id.container, callMockFragment, "CallMock")
                }
                .commit()
        } else {
            mockLocationFragment =
                supportFragmentManager.findFragmentByTag("MockLocation") as MockLocationFragment
            routeFragment = supportFragmentManager.findFragmentByTag("RouteLine") as RouteFragment
            callMockFragment = supportFragmentManager.findFragmentByTag("CallMock") as CallMockFragment
        }
        fragments = arrayOf(mockLocationFragment, routeFragment, callMockFragment)
    }

    /**
     * Shows the fragment whose index equals mode and hides the others, so a mode outside 0..2
     * hides all of them. commitAllowingStateLoss lets this run from an observer even after state
     * has been saved.
     */
    private fun switchFragment(mode: Int) {
        supportFragmentManager
            .beginTransaction()
            .apply {
                fragments?.let { fragments ->
                    for ((i, fragment) in fragments.withIndex()) {
                        if (fragment != null) {
                            if (i == mode) {
                                show(fragment)
                            } else {
                                hide(fragment)
                            }
                        }
                    }
                }
            }
            .commitAllowingStateLoss()
    }

    /**
     * Does nothing when an ad was shown within the last hour, while one is loading, or once
     * instlAd has been set, because only the load callback assigns it. Back is disabled from the
     * load request until the ad shows, is clicked, fails or is dismissed.
     */
    private fun showInstlAd() {
        val lastTime = MyApplication.mmkv().decodeLong("main_inst_ad_showing_millis")
        // At most one interstitial per hour
        if (System.currentTimeMillis() - lastTime > 60 * 60 * 1000L) {
            if (instlAd == null && !instAdLoading) {
                backPressEnabled = false
                instAdLoading = true
                AdHelper.loadAndShowInstlAd(this, true, true, false, 2000, {
                    instlAd = it.ad
                    instAdLoading = false
                }, object : AdStateListener {
                    override fun onClicked() {
                        backPressEnabled = true
                    }

                    override fun onDismiss() {
                        backPressEnabled = true
                        instlAd?.destroy()
                    }

                    override fun onLoadFail() {
                        backPressEnabled = true
                    }

                    override fun onShow() {
                        backPressEnabled = true
                        // The one-hour window is counted from when the ad appears, not from the
                        // load request.
                        MyApplication.mmkv().encode("main_inst_ad_showing_millis", System.currentTimeMillis())
                    }
                })
            }
        }
    }

    /**
     * Copies Util.isCharge into locationEnabled and returns early when the value is unchanged.
     * Gaining it moves to mode 0. Losing it while in mode 0 falls back to mode 1, and mode 2 is
     * left alone in both cases. Example: locationEnabled false, mode 1, isCharge now true gives
     * mode 0.
     */
    private fun syncLocationState() {
        val hasPaidAccess = Util.isCharge
        if (hasPaidAccess == viewModel.locationEnabled.value) {
            return
        }
        viewModel.locationEnabled.value = hasPaidAccess
        if (hasPaidAccess) {
            if (viewModel.mode.value == 0) {
                return
            }
            viewModel.mode.value = 0
        } else if (viewModel.mode.value == 0) {
            viewModel.mode.value = 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.oppo_main_activity
    }

    override fun getViewModelClass(): Class<OppoMainViewModel> {
        return OppoMainViewModel::class.java
    }

    /**
     * While mockLocationFragment reports mock enabled, the activity is not finished and the
     * location service keeps running. Otherwise the service is stopped before normal back
     * handling.
     */
    override fun onBackPressed() {
        // Back is ignored while an interstitial is being loaded
        if (!backPressEnabled) {
            return
        }
        if (mockLocationFragment?.isMockEnabled() == true) {
            UiUtils.showDesktop(this)
        } else {
            stopService(Intent(this, AMapLocationService::class.java))
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        // BIND_AUTO_CREATE creates the service if needed. The matching unbind is in onDestroy.
        bindService(Intent(this, AMapLocationService::class.java), this, Context.BIND_AUTO_CREATE)

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This observer is registered before the switching observer below, so each mode change
        // updates the label first.
        viewModel.mode.observe(this) { mode ->
            viewModel.modeLabel.value = when (mode) {
                0 -> "模拟定位"
                1 -> "路线规划"
                2 -> "模拟来电"
                else -> null
            }
        }

        permissionRequester = PermissionsRequester2(this)
        // Any denied permission stores the current time, which suppresses the permission dialog
        // for the next hour.
        permissionRequester.setCallback { noGrantedPermissions ->
            if (noGrantedPermissions.isNotEmpty()) {
                ToastUtils.showShort("权限申请被拒绝")
                MyApplication.mmkv().encode("deny_permission_time", System.currentTimeMillis())
            }
        }

        binding.settings.setOnClickListener {
            Navigator.startSettingsActivity(this)
        }

        initFragments(savedInstanceState)
        // LiveData delivers the current mode to this observer once the activity starts. The first
        // fragment is therefore shown and permission is checked without a separate call.
        viewModel.mode.observe(this) { mode ->
            switchFragment(mode)
            if (mode == 0 || mode == 1) {
                checkLocationPermission()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        instlAd?.destroy()
        unbindService(this)
        super.onDestroy()

        // This runs after super.onDestroy, so cleanup finishes before the process is ended when
        // Util.isCharge is false.
        if (!Util.isCharge) {
            exitProcess(0)
        }
    }

    /**
     * Receives plain String actions posted on EventBus and handles them on the main thread.
     * Unknown actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE" -> Navigator.startLoginActivity(this)
            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" -> Navigator.startSplashAdActivity(this)
            "tech.mkcx.location.ACTION_ON_AVAILABLE_CONFIG_GOT" -> syncLocationState()
        }
    }

    override fun onResume() {
        super.onResume()
        // pendingInstAd is consumed once per resume and only for non-VIP users. showInstlAd still
        // applies its own hourly limit.
        if (!AppUtils.isVip()) {
            if (pendingInstAd) {
                pendingInstAd = false
                showInstlAd()
            }
        }
    }

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        // The as? cast leaves locationService null if the binder has another type.
        val binder = iBinder as? AbstractLocationService.LocalBinder
        locationService = binder?.service
        // One second later, on the main thread, it uploads the location, requests the app config
        // and posts the location to EventBus subscribers. This happens only if the service has a
        // current location.
        Handler(Looper.getMainLooper()).postDelayed({
            locationService?.currentLocation?.let {
                locationService!!.uploadLocation(it, true)
                Util.getAppConfig()
                EventBus.getDefault().post(it)
            }
        }, 1000)
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        locationService = null
    }
}
