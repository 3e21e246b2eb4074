/*
 * Hosts the app's five main tabs: it builds their fragments, switches between them and binds the
 * location and mock-location services. It also drives interstitial, splash and full-video ads, the
 * password-protected mask mode, friend requests and server notifications. Tab selection runs
 * through viewModel.unreadCount: its observer calls onTabSelected, which shows one fragment and
 * tints the matching tab icon. Several flags (allowBack, fullVideoAdLoading and the apAd* fields)
 * are shared between the ad callbacks, onResume and EventBus events. The flags decide whether back
 * presses are honoured and which kind of ad shows next.
 */
package xyz.talvenor.liddhe.ui.main

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import galbedex.lib.MKMP
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.helper.AdHelper
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.base.BaseAd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import adcallback.AdCallback
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialog
import ui.dialog.LoadingDialogController
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.MainActivityBinding
import xyz.talvenor.liddhe.entity.MapLocation
import xyz.talvenor.liddhe.service.AMapLocationService
import xyz.talvenor.liddhe.service.AbstractLocationService
import xyz.talvenor.liddhe.service.TencentMapService
import xyz.talvenor.liddhe.ui.album.AlbumFragment
import xyz.talvenor.liddhe.ui.album.PasswordDialog
import xyz.talvenor.liddhe.ui.mock.CallMockFragment
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationFragment
import xyz.talvenor.liddhe.ui.mocklocation.MockLocationService
import xyz.talvenor.liddhe.ui.route.AMapRouteFragment
import xyz.talvenor.liddhe.ui.route.TencentMapRouteFragment
import xyz.talvenor.liddhe.ui.share.AMapShareLocationFragment
import xyz.talvenor.liddhe.ui.share.TencentMapShareLocationFragment
import app.helper.ActivityNavigator
import app.helper.AppHelper
import app.util.ActivityUtil
import app.util.ContextUtils
import app.util.RomDetector
import app.util.ToastUtil
import adrequest.InterstitialRequest
import adrequest.FullVideoRequest

/**
 * Acts as the ServiceConnection for every service it binds, so onServiceConnected and
 * onServiceDisconnected must tell the services apart by binder type or class name.
 */
class MainActivity : BaseBindingActivity<MainViewModel, MainActivityBinding>(),
    ServiceConnection {
    /**
     * One dialog instance is reused for every friend request, so a second request replaces the
     * text and callback of the first.
     */
    val requestDialog: ConfirmDialog by lazy { createRequestDialog() }

    private var mockLocationFragment: MockLocationFragment?=null
    private var albumFragment: AlbumFragment? = null

    var locationService: AbstractLocationService? = null
    var mockLocationService: MockLocationService? = null
        private set
    /**
     * Indexed by tab position: 0 mock location, 1 share location, 2 album, 3 route, 4 call mock.
     * This matches the tint order in onTabSelected, not the order fragments are added in
     * initFragments.
     */
    private var fragments: Array<BaseFragment<*, *>?>? = null
    private val loadingDialog: LoadingDialog by lazy { createLoadingDialog() }

    /**
     * Cleared while an ad is loading or showing, and set again by ad callbacks or delayed
     * runnables; onBackPressed ignores back presses while it is false.
     */
    private var allowBack = true

    /**
     * Keeps reloadFullVideoAdvertisement from starting a second full-video request while one is
     * pending; cleared by onAdLoading or onAdFailed.
     */
    private var fullVideoAdLoading = false

    private var interstitialAd: BaseAd? = null
    private var fullVideoAd:BaseAd?=null

    /**
     * Resolved once on first use and then cached, because the backing getters call
     * ContextCompat.getColor on every read.
     */
    val tabCheckedColor: Int by lazy { tabCheckedColorOf }
    val tabNormalColor: Int by lazy { tabNormalColorOf }
    private val handler = Handler(Looper.getMainLooper())

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }
    /**
     * While the mock fragment reports it is mocking, back shows an exit prompt instead of leaving.
     */
    override fun onBackPressed() {
        if (mockLocationFragment != null && mockLocationFragment!!.isMocking) {
            ActivityUtil.showExitPrompt(this)
        } else if (allowBack) {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)


        // At most one real location service is bound, and AMapLocationService takes priority. If
        // neither provider is supported, no location service is bound and locationService stays
        // null.
        if (AppHelper.isGaodeSupported()) {
            bindService(
                Intent(this, AMapLocationService::class.java),
                this,
                BIND_AUTO_CREATE
            )
        } else if (AppHelper.isTencentSupported()) {
            bindService(
                Intent(this, TencentMapService::class.java),
                this,
                BIND_AUTO_CREATE
            )
        }
        // Bound with the same connection object, which is why unbindService(this) in onDestroy
        // releases both bindings together.
        bindService(Intent(this, MockLocationService::class.java), this, BIND_AUTO_CREATE)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.ivSettings.setOnClickListener { onSettingsClick(it) }
        binding.ivMsg.setOnClickListener { onLockClick(it) }


        initFragments()
        val drawableAlbum = ContextCompat.getDrawable(this, R.drawable.ic_tab_calc)
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon would draw with empty bounds.
        drawableAlbum!!.setBounds(
            0, 0, drawableAlbum.minimumWidth, drawableAlbum.minimumHeight
        )
        val drawablePwd = ContextCompat.getDrawable(this, R.drawable.ic_tab_album)
        drawablePwd!!.setBounds(
            0, 0, drawablePwd.minimumWidth, drawablePwd.minimumHeight
        )
        if (viewModel.maskMode.value == true) {
            binding.tvAlbum.setCompoundDrawables(null, drawableAlbum, null, null)
        } else {
            binding.tvAlbum.setCompoundDrawables(null, drawablePwd, null, null)
        }
        // Picks the starting tab index: 0 if privacy was accepted, otherwise 1 if the service is
        // started, otherwise 2.
        viewModel.unreadCount.value = if (viewModel.privacyAccepted.value == true) {
            0
        }else if (viewModel.serviceStarted.value == true) {
            1
        }else {
            2
        }

        // Each new value of unreadCount is treated as a tab index and switches the visible
        // fragment.
        viewModel.unreadCount.observe(this) { this.onTabSelected(it!!) }

        viewModel.messageEvent.observe(this, EventObserver { this.onFriendRequest(it) })
        binding.tvMask.setOnClickListener { onPasswordClick(it) }
        binding.ivPwd.setOnClickListener {

            onPasswordSetClick(
                it
            )
        }
        // Saves mask mode per user under "mask_mode_" plus the user id, then swaps the album tab
        // icon.
        viewModel.maskMode.observe(this) { mode ->
            MyApplication.mmkv().encode("mask_mode_" + AppUtils.getUserId(), mode!!)
            if (albumFragment != null) {
                albumFragment!!.refreshEnabledState()
            }
            if (mode) {
                binding.tvAlbum.setCompoundDrawables(null, drawableAlbum, null, null)
            } else {
                binding.tvAlbum.setCompoundDrawables(null, drawablePwd, null, null)
            }
            // The swapped-in drawable is untinted, so if the album tab (index 2) is the current
            // one, its title and checked tint are applied again.
            if (viewModel.unreadCount.value != null && viewModel.unreadCount.value == 2) {
                viewModel.message.value = (albumFragment?.title)
                val drawables = binding.tvAlbum.compoundDrawables
                drawables[1]!!.setTint(tabCheckedColor)
            }
        }
        viewModel.notifications.observe(this) { notifications ->
            this.showNotifications(
                notifications
            )
        }
        loadInterstitialAd()

        // Posted on the activity handler so onDestroy can cancel it; it fires after 5000 ms.
        if (AppHelper.isOfficialVersion()) {
            handler.postDelayed(
                this::showOfficialVersionPrompt,
                (5 * DateUtils.SECOND_IN_MILLIS).toInt().toLong()
            )
        }

        // && binds tighter than ||, so the prompt shows on HarmonyOS or when no listed ROM or
        // market app is detected. In both cases no confirmation time may be stored yet; confirming
        // stores one, so the dialog is not shown again.
        if ((RomDetector.isHarmonyOs() || !RomDetector.isMiui() && !RomDetector.isEmui() && !RomDetector.isMagicOs()
                    && !RomDetector.isOriginOs() && !RomDetector.isColorOs() && !RomDetector.isFlyme() && !RomDetector.isOneUi()
                    && !ContextUtils.isAppInstalled(this, "com.oneplus.market") && !ContextUtils.isAppInstalled(
                this,
                "com.heytap.market"
            ))
            && MMKV.defaultMMKV()
                .decodeLong("show_harmonyos_notsupport_prompt_time", 0) == 0L
        ) {
            AlertDialog.Builder(this)
                .setTitle("重要提醒")//设置标题
                .setMessage("不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！\n不支持鸿蒙(HarmonyOS)5.0.0及以上系统！")//设置内容
                .setPositiveButton("知道了") { di, w -> onHarmonyPromptConfirm(di, w) }//添加确定按钮
                .setCancelable(false)
                .show()//显示弹窗
        }
    }

    private fun createRequestDialog(): ConfirmDialog {
        return ConfirmDialog(this)
    }

    /**
     * Tears down in reverse of onCreate: EventBus, pending handler posts, both ads, then location,
     * then the service bindings.
     */
    public override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        if (fullVideoAd != null)  fullVideoAd!! .destroy()
        if (locationService != null) {
            // onceLocation is cleared before stopLocating is called on the service.
            locationService!!.onceLocation = false
        }
        if (locationService != null) {
            locationService!!.stopLocating()
        }
        unbindService(this)
        super.onDestroy()
    }

    /**
     * Receives plain action strings posted on the default EventBus; delivery happens on the main
     * thread, so UI calls here need no thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" ->{ ActivityNavigator.openSplashAdActivity(this) }
            "xyz.talvenor.liddhe.ACTION_ON_PAY_PAGE_OPENED" ->{ reloadFullVideoAdvertisement()}
            "galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE", "galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" -> {
                // The 350 ms delay comes before finishIfActive, which opens login and finishes
                // only if the activity is still alive.
                binding.container.postDelayed(
                    { finishIfActive() },
                    350L
                )
            }

        }
    }

    /**
     * Runs every time the activity returns to the foreground, so a splash or full-video ad
     * prepared by reloadFullVideoAdvertisement is shown on the next resume for non-VIP users.
     */
    override fun onResume() {
        super.onResume()
        if (!AppUtils.isVip()) {
            showAds()
        }
        viewModel.refreshCouple()
    }

    /**
     * The location binder starts tracking at once, and the first fix is read one second later in
     * onLocationConnected. Any other binder is stored only if it is a MockLocationService binder;
     * otherwise the field is set to null.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        if (binder is AbstractLocationService.LocalBinder) {
            locationService = binder.service
            if (locationService != null) {
                locationService!!.startTracking()
            }
            Handler(Looper.getMainLooper()).postDelayed(
                { onLocationConnected() }, DateUtils.SECOND_IN_MILLIS
            )
        } else {
            this.mockLocationService =
                if (binder is MockLocationService.LocalBinder) binder.service else null
        }
    }

    /**
     * Compares class names because no binder is available here; any service other than
     * MockLocationService clears locationService.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        if (name?.className == MockLocationService::class.java.name) {
            this.mockLocationService = null
        } else {
            this.locationService = null
        }
    }

    /**
     * Checks token expiry each time the activity starts; an expired token sends the user back to
     * login.
     */
    override fun onStart() {
        super.onStart()
        MKMP.getInstance().api().checkTokenExpires(true, object : ResultCallback {
            override fun onResult(rs: Boolean) {
                if (!rs) {
                    // The delay is 1000 / 10 * 4 = 400 ms, and the runnable re-checks isFinishing
                    // and isDestroyed because the activity may have closed in the meantime.
                    binding.container.postDelayed(
                        Runnable {
                            if (!this@MainActivity.isFinishing() && !this@MainActivity.isDestroyed()) {
                                ActivityNavigator.openLoginActivity(this@MainActivity, true)
                                finish()
                            }
                        },
                        (DateUtils.SECOND_IN_MILLIS.toInt() / 10 * 4).toLong()
                    )
                }
            }
        })
    }

    /**
     * Removes any fragments with these tags in the same transaction before adding fresh ones, so
     * fragments the FragmentManager kept from an earlier instance are not stacked under the new
     * ones.
     */
    fun initFragments() {
        val fts = supportFragmentManager.beginTransaction()
        val Tags = arrayOf(
            "MockLocation",
            "ShareLocation",
            "RouteLine",
            "album",
            "CallMock"
        )
        for (tag in Tags) {
            removeFragmentByTag(fts, tag)
        }

        mockLocationFragment = MockLocationFragment()
        val callMockFragment = CallMockFragment()
        albumFragment = AlbumFragment()
        val routeLineFragment: BaseFragment<*, *>
        val shareLocationFragment: BaseFragment<*, *>
        // Tencent variants are used only when Gaode is unsupported and Tencent is supported; in
        // every other case, including neither, the AMap variants are used.
        if (!AppHelper.isGaodeSupported() && AppHelper.isTencentSupported()) {
            routeLineFragment = TencentMapRouteFragment()
            shareLocationFragment = TencentMapShareLocationFragment()
        } else {
            routeLineFragment = AMapRouteFragment()
            shareLocationFragment = AMapShareLocationFragment()
        }
        fts.add(R.id.container, mockLocationFragment!!, "MockLocation")
        fts.add(R.id.container, shareLocationFragment, "ShareLocation")
        fts.add(R.id.container, routeLineFragment, "RouteLine")
        fts.add(R.id.container, albumFragment!!, "album")
        fts.add(R.id.container, callMockFragment, "CallMock")
        // commit() is asynchronous, so the fragments are not attached until the main thread runs
        // the transaction.
        fts.commit()
        fragments = arrayOf(
            mockLocationFragment,
            shareLocationFragment,
            albumFragment,
            routeLineFragment,
            callMockFragment
        )
    }

    fun removeFragmentByTag(ft: FragmentTransaction, tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.remove(fragment)
        }
    }

    /**
     * Consumes the flags set by reloadFullVideoAdvertisement: expired or ready opens the splash ad
     * page, and a pending request shows the loaded full-video ad.
     */
    fun showAds() {
        // Example: if the last splash ad was recorded eleven minutes ago, apAdExpired is true, so
        // the splash ad page opens and back is blocked for one second. Both flags are then cleared
        // so the page opens only once.
        if (apAdExpired || apAdReady) {
            ActivityNavigator.openSplashAdActivity(this, apAdReady) // 打开启动广告页面
            allowBack = false // 禁止返回
            binding.container.postDelayed(
                { this.enableBackDelayed() },
                DateUtils.SECOND_IN_MILLIS.toInt().toLong()
            ) // 1秒后启用返回
            apAdExpired = false
            apAdReady = false
            apAdShowing = true
        } else {
            val ad = fullVideoAd
            // Requires both a pending request and a stored ad. apAdRequest is cleared here so a
            // later resume does not show the same ad again.
            if (apAdRequest && ad != null) {
                apAdRequest = false
                allowBack = false // 禁止返回
                loadingDialog.show() // 显示加载对话框
                if (ad.isReady) {
                    ad.show() // 如果广告准备好，显示广告
                } else {
                    MyApplication.getInstance()
                        .executor
                        .execute { this.waitForAdReady(ad) } // 在后台线程等待广告准备好
                }
                // The dialog is dismissed and back re-enabled after 3000 ms even if the ad never
                // becomes ready.
                binding.container.postDelayed(
                    this::dismissLoadingDialog,
                    (DateUtils.SECOND_IN_MILLIS.toInt() * 3).toLong()
                ) // 3秒后关闭对话框
                apAdShowing = false
            }
        }
    }

    private fun enableBackDelayed() {
        allowBack = true
    }

    /**
     * Set and cleared by reloadFullVideoAdvertisement, the ad callbacks and showAds to pass ad
     * state between the pay-page event and the next onResume.
     */
    var apAdReady=false
    var apAdRequest=false
    var apAdShowing=false
    var apAdExpired=false

    /**
     * Called when the pay page opens. An ad that is already ready is kept as it is. Otherwise it
     * either marks the splash ad as expired, starts a new full-video request, or marks an ad as
     * ready, based on two stored timestamps and a ten-minute window.
     */
    fun reloadFullVideoAdvertisement() {

        var _ad=fullVideoAd
        if ((_ad!=null&&_ad.isReady)) {
            return
        }
        // Elapsed time over 10 minutes (600000 ms) marks the splash ad as expired, unless a splash
        // ad is showing; showAds opens the splash page on the next resume.
        val openTime: Long = MyApplication.mmkv().decodeLong("main_splash_ad_showing_millis")
        if (System.currentTimeMillis() - openTime > 10 * DateUtils.MINUTE_IN_MILLIS && !apAdShowing) {
            this.apAdExpired = true
            this.apAdReady = false
            this.apAdRequest = false
            return
        }
        // This timestamp is written by onAdShown below, so a new full-video ad is requested at
        // most once per ten minutes after one has shown.
        val displayTime: Long = MyApplication.mmkv().decodeLong("main_inst_ad_showing_millis")
        if ((System.currentTimeMillis() - displayTime > 10 * DateUtils.MINUTE_IN_MILLIS)
            && !fullVideoAdLoading
        ) {
            this.apAdReady = false
            this.apAdExpired = false
            this.apAdRequest = true // 标记需要重新请求广告
            this.fullVideoAdLoading = true

            // The old ad is released before a new request replaces it.
            if (fullVideoAd != null) fullVideoAd!!.destroy() // 销毁之前的全屏广告
            fullVideoAd = null

            val adRequest = FullVideoRequest()
            adRequest.autoShow = true
            adRequest.loadingController = LoadingDialogController(
                this
            )
            adRequest.closeable = true
            // Each callback restores allowBack or dismisses the loading dialog, so the user is not
            // left stuck behind a blocked back button when the ad ends or fails.
            adRequest.listener = object : AdCallback(0) {
                override fun onAdShown(ad: BaseAd) {
                    allowBack = true // 广告展示后，允许返回
                    loadingDialog.dismiss() // 展示广告后关闭加载对话框
                    MyApplication.mmkv().encode(
                        "main_inst_ad_showing_millis",
                        System.currentTimeMillis()
                    ) // 记录广告显示时间

                }

                override fun onAdLoaded(ad: BaseAd) {
                    fullVideoAd = ad // 广告加载成功，保存广告对象
                }

                // fullVideoAdLoading is cleared here and in onAdFailed, which lets a later call
                // start another request.
                override fun onAdLoading(ad: BaseAd) {
                    this@MainActivity.fullVideoAdLoading = false
                }

                override fun onAdClicked(ad: BaseAd) {
                    loadingDialog.dismiss() // 广告被点击时，关闭加载对话框
                }

                override fun onAdClosed(ad: BaseAd) {
                    ad.destroy() // 广告关闭时，销毁广告对象
                    loadingDialog.dismiss() // 关闭加载对话框
                    allowBack = true // 允许返回
                    fullVideoAd = null // 清空广告对象
                }

                override fun onAdFailed(ad: BaseAd?) {
                    ad?.destroy()
                    allowBack = true // 广告失败时，允许返回
                    fullVideoAd = null // 清空广告对象
                    this@MainActivity.apAdRequest=false
                    this@MainActivity.fullVideoAdLoading = false
                }
            }
            AdHelper.showFullVideo(this, adRequest)
        } else {
            // Reached inside the ten-minute window or while a request is pending; showAds will
            // then open the splash ad page with ready set to true.
            this.apAdReady = true
        }
    }

    private fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog(this)
    }

    /**
     * With a stored password, mask mode turns on at once; without one, the user must first create
     * a password, and mask mode turns on after it is confirmed.
     */
    fun onPasswordClick(view: View?) {
        val pwd = viewModel.maskPassword
        if (pwd != null && pwd.length > 0) {
            viewModel.maskMode.value = true
        } else {
            PasswordDialog(this, true) { this.onPasswordConfirmed(it) }
                .show()
        }
    }

    private fun onPasswordConfirmed(pwd: String) {
        viewModel.saveMaskPassword(pwd)
        viewModel.maskMode.setValue(true)
    }

    /**
     * Also used to change an existing password: the dialog flag is true only when no password is
     * stored yet, and the toast text depends on which case applied.
     */
    fun onPasswordSetClick(view: View?) {
        val pwd = viewModel.maskPassword
        val hasPwd = pwd != null && pwd.length > 0
        PasswordDialog(this, !hasPwd) { onPasswordSetConfirmed(hasPwd, it) }
            .show()
    }

    private fun onPasswordSetConfirmed(hasPwd: Boolean, pwd: String) {
        viewModel.saveMaskPassword(pwd)
        ToastUtil.show(if (hasPwd) "修改成功" else "设置成功")
    }

    /**
     * Builds one non-cancelable dialog per notification, so several notifications stack up. Only
     * the positive button marks a notification as read.
     */
    private fun showNotifications(notifications: List<MyNotification?>?) {
        if (!notifications.isNullOrEmpty()) {
            for (notify in notifications) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(notify!!.title).setMessage(notify.content).setCancelable(false)
                    .setPositiveButton(
                        "已读") { di: DialogInterface?, w: Int -> this.markNotificationRead(notify, di, w) }
                    .setNegativeButton("关闭", null)
                val extrasMsg = notify.extras
                // extras is parsed as JSON, and a malformed string makes JSONObject throw. A
                // "detailUrl" adds a neutral button, labelled with "detailBtnText" or a default
                // label when that is blank.
                if (extrasMsg != null && extrasMsg.isNotBlank()) {
                    val extras = JSONObject(extrasMsg)
                    val detailUrl = extras.optString("detailUrl")
                    if (detailUrl.isNotBlank()) {
                        var detailBtnText = extras.optString("detailBtnText")
                        if (detailBtnText.isBlank()) {
                            detailBtnText = "查看详情"
                        }
                        builder.setNeutralButton(
                            detailBtnText
                        ) { di: DialogInterface?, w: Int ->
                            this.openDetailUrl(
                                extras,
                                detailUrl,
                                di,
                                w
                            )
                        }
                    }
                }
                builder.show()
            }
        }
    }

    private fun dismissLoadingDialog() {
        allowBack = true
        loadingDialog.dismiss()
    }

    /**
     * Expects msg.extras to be a JSON object that has "requesterId" and "requesterUsername" string
     * fields.
     */
    private fun onFriendRequest(msg: Msg) {
        val data = JsonParser.parseString(msg.extras).asJsonObject
        val requesterId = data["requesterId"].asString
        val requesterUsername = data["requesterUsername"].asString
        val dialog = requestDialog
        dialog.setContent("${requesterUsername}申请加你为好友！")
        dialog
            .setCallback { agree: Boolean -> onFriendResponse(requesterId, msg, agree) }
        dialog.show()
    }

    private fun onFriendResponse(requesterId: String, msg: Msg, agree: Boolean) {
        viewModel.replyBindCouple(requesterId, agree, msg.id)
    }

    private fun onHarmonyPromptConfirm(di: DialogInterface, w: Int) {
        saveHarmonyPromptTime(di, w)
    }

    /**
     * Only queues the id in the view model; nothing is sent from here.
     */
    private fun markNotificationRead(notify: MyNotification, di: DialogInterface?, w: Int) {
        viewModel.pendingMessageIds.add(notify.id!!)
    }

    /**
     * "openDetailUrlOutside" true hands the URL to an external app through ACTION_VIEW; otherwise
     * it opens in the in-app web view.
     */
    private fun openDetailUrl(extras: JSONObject, detailUrl: String, di: DialogInterface?, w: Int) {
        if (extras.optBoolean("openDetailUrlOutside")) {
            val uri: Uri = Uri.parse(detailUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            ActivityNavigator.openWebViewActivity(this, detailUrl, "")
        }
    }

    private val tabCheckedColorOf:Int
        get() = ContextCompat.getColor(this, R.color.tabCheckedColor)

    private val tabNormalColorOf:Int
        get() = ContextCompat.getColor(this, R.color.tabNormalColor)

    /**
     * Example: index 3 shows the route fragment and tints only tvRoute with the checked colour;
     * the other four icons get the normal colour.
     */
    private fun onTabSelected(unreadCount: Int) {
        selectTab(unreadCount)
        val drawables = binding.tvMock.compoundDrawables
        drawables[1]!!.setTint(if (unreadCount == 0) this.tabCheckedColor else this.tabNormalColor)
        val drawables1 = binding.tvShare.compoundDrawables
        drawables1[1]!!.setTint(if (unreadCount == 1) this.tabCheckedColor else this.tabNormalColor)
        val drawables2 = binding.tvAlbum.compoundDrawables
        drawables2[1]!!.setTint(if (unreadCount == 2) this.tabCheckedColor else this.tabNormalColor)
        val drawables4 = binding.tvRoute.compoundDrawables
        drawables4[1]!!.setTint(if (unreadCount == 3) this.tabCheckedColor else this.tabNormalColor)
        val drawables5 = binding.tvCall.compoundDrawables
        drawables5[1]!!.setTint(if (unreadCount == 4) this.tabCheckedColor else this.tabNormalColor)
    }

    /**
     * index must be in 0..4, because fragments!![index] is read after the loop. The selected
     * fragment's title and toolbar flag are pushed into the view model.
     */
    fun selectTab(index: Int) {
        if (fragments == null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        var tag = 0
        for (fragment in fragments!!) {
            if (fragment != null) {
                if (tag == index) {
                    fragmentTransaction.show(fragment)
                    viewModel.message.setValue(fragment.title)
                    viewModel.initialized.setValue(
                        fragment.isToolbarVisible
                    )
                } else {
                    fragmentTransaction.hide(fragment)
                }
            }
            tag++
        }
        // Opening the share tab refreshes the couple data, whichever map variant is in use.
        if (fragments!![index] is AMapShareLocationFragment
            || fragments!![index] is TencentMapShareLocationFragment
        ) {
            viewModel.refreshCouple()
        }
        // Allows state loss, so tab switches still apply if they happen after the activity state
        // was saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Does nothing if the service has no fix yet. Otherwise it uploads the fix, requests app
     * config and broadcasts the MapLocation on EventBus.
     */
    private fun onLocationConnected() {
        if (locationService?.currentLocation != null) {
            val location:MapLocation = locationService!!.currentLocation!!
            locationService!!.uploadLocation(location, true)
            AppHelper.requestAppConfig()
            EventBus.getDefault().post(location)
        }
    }

    fun onSettingsClick(view: View?) {
        ActivityNavigator.openSettingsActivity(this)
    }

    fun onLockClick(view: View?) {
        viewModel.fetchUnreadMessages(true)
    }

    /**
     * LiveData notifies observers on every setValue, so the guard stops the mask-mode observer
     * from running again when the value is already false.
     */
    fun resetPendingState() {
        if (viewModel.maskMode.value != false) {
            viewModel.maskMode.setValue(false)
        }

    }

    private fun allowBackNow() {
        allowBack = true
    }

    /**
     * Skipped entirely when MyApplication reports ads as restricted.
     */
    fun loadInterstitialAd() {
        if (MyApplication.getInstance().restricted) {
            return
        } // 如果广告受限，直接返回

        allowBack = false // 暂时禁止返回
        interstitialAd?.destroy() // 销毁之前的插屏广告
        // Fallback that re-enables back after 3000 ms in case no ad callback arrives.
        binding.container.postDelayed(
            { this.allowBackNow() },
            (3 * DateUtils.SECOND_IN_MILLIS).toInt()
                .toLong()
        ) // 3秒后允许返回

        val adRequest = InterstitialRequest()
        adRequest.autoShow = true // 自动显示广告
        adRequest.listener = object : AdCallback(0) {
            override fun onAdShown(ad: BaseAd) {
                allowBack = true // 广告展示后，允许返回
            }

            override fun onAdLoaded(ad: BaseAd) {
                interstitialAd = ad // 广告加载成功，保存广告对象
            }

            override fun onAdClosed(ad: BaseAd) {
                allowBack = true // 允许返回
            }

            override fun onAdFailed(ad: BaseAd?) {
                allowBack = true // 广告失败时，允许返回
            }
        }

        AdHelper.showInterstitial(this, adRequest) // 请求并显示广告
    }

    private fun finishIfActive() {
        if (!isFinishing && !isDestroyed) {
            ActivityNavigator.openLoginActivity(this, true)
            finish()
        }
    }

    /**
     * Shown only when app info exists and has a non-blank official URL; the positive button opens
     * that URL in an external app.
     */
    private fun showOfficialVersionPrompt() {
        val appInfo = AppUtils.getAppInfo() ?: return
        val officialUrl = appInfo.officialUrl
        if (officialUrl != null && officialUrl.isNotBlank()) {
            AlertDialog.Builder(this)
                .setTitle("提示") // 设置标题
                .setMessage("当前版本为标准版，存在功能缺失，如需完整版请前往官网下载安装") // 设置内容
                .setPositiveButton("立即前往") { _: DialogInterface?, _: Int ->
                    val uri: Uri = Uri.parse(officialUrl)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } // 添加确定按钮
                .setNegativeButton("取消", null) // 添加取消按钮
                .setCancelable(false)
                .show() // 显示弹窗
        }
    }

    /**
     * Any non-zero value stored here stops the HarmonyOS prompt in onCreate.
     */
    private fun saveHarmonyPromptTime(di: DialogInterface?, w: Int) {
        MMKV.defaultMMKV()
            .encode("show_harmonyos_notsupport_prompt_time", System.currentTimeMillis())
    }

    // Polls on a background thread for up to 3 seconds, then shows the ad on the UI thread if ready
    private fun waitForAdReady(ad: BaseAd) {
        val timeout = 3000
        val start: Long = System.currentTimeMillis()
        // Checks every 50 ms, so readiness is checked at most about 60 times within the 3000 ms
        // window.
        while ((System.currentTimeMillis() - start) < timeout && !ad.isReady
        ) {
            Thread.sleep(50)
        }
        // Runs on the UI thread even after a timeout; showIfReady checks readiness again before
        // showing.
        runOnUiThread { showIfReady(ad) }
    }

    /**
     * Leaves a not-ready ad unshown; the loading dialog is still dismissed by the 3-second timer
     * in showAds.
     */
    private fun showIfReady(ad: BaseAd) {
        if (ad.isReady) {
            ad.show()
        }
    }
}
