/*
 * Implements the MKMP entry point: initialize stores the application and data provider, records
 * the first-run time, fetches app info and starts IP geolocation, and submitPolicyAgreed later
 * starts the library, lifecycle tracking and the ad provider. Ad, device-id and permission
 * questions go first to an optional CustomAdController and fall back to local checks, cached
 * values and server config kept in AppUtils. Several IP lookup services report cities to
 * updateIpCity, which merges them into AppUtils.currentIpCity and debounces an app-config query on
 * the main handler. Activity start and stop counts drive foreground, background and splash-ad
 * events posted through EventBus.
 */
package galbedex.lib.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.NetworkUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdProvider
import com.github.router.ad.AdUtil
import com.github.router.ad.CustomAdController
import com.tencent.mmkv.MMKV

import org.nordaren.easyads.EasyAds

import vendor.sdk.core.launcher.setup.LibraryHelper

import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.LocationOption
import galbedex.lib.entity.Theme
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.iter.OrderCache
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.impl.ApiImpl
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.IPGeoUtil
import galbedex.lib.utils.PermissionUtil
import galbedex.lib.utils.SysInfoUtil

import org.greenrobot.eventbus.EventBus

import java.util.UUID

class MKMPImpl : MKMP, Application.ActivityLifecycleCallbacks {

    /**
     * Built once by initAdProvider, and only after the policy is agreed and app info with an ad
     * section has arrived; until then it stays null.
     */
    override var adProvider: AdProvider? = null
        private set
    private val api: Api

    /**
     * 上次活跃时间
     */
    private var lastActiveTime: Long = 0
    /**
     * Number of activities currently started; it goes from 0 to 1 when the app enters the
     * foreground and back to 0 when it leaves.
     */
    private var activityCount = 0

    /**
     * 是否在前台
     */
    private var onForeground = true
    /**
     * Set only by submitPolicyAgreed; initAdProvider, macAddress and initEasyAds do nothing or
     * return null while it is false.
     */
    private var policyAgreed = false
    private var customAdController: CustomAdController? = null
    /**
     * Assigned in initialize, so any member that touches the application before initialize has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private lateinit var initDataProvider: InitDataProvider

    init {
        api = ApiImpl()
    }

    /**
     * The three identifier caches hold an empty string once a lookup has returned null, so a
     * failed lookup is not repeated on every read.
     */
    private var macAddressCache: String? = null
    private var imeiCache: String? = null
    private var oaidCache: String? = null
    override var theme: Theme = Theme()
    override var isLogEnabled = false
        set(enable) {
            field = enable
            if (enable) {
                Logger.setPrintLevel(62)
            } else {
                Logger.setPrintLevel(1)
            }
        }
    override var isDebugMode: Boolean = false
    override val locationOption = LocationOption()
    override val appInfoProvider: InitDataProvider
        get() {
            return initDataProvider
        }

    override fun getMMKV(): MMKV {
        return initDataProvider.mmkv()
    }

    /**
     * Synchronized because the IP lookup callbacks may report at once. Example: with current city
     * "广东省" and a new "广东省深圳市", the new value contains the old and replaces it; with current "深圳"
     * and new "广东省", the stripped "深圳" does not contain "广东", so the result becomes "深圳广东省".
     */
    @Synchronized
    private fun updateIpCity(geoCity: String?) {
        if (geoCity.isNullOrEmpty()) return
        // A name already contained in the current city adds nothing, so it neither changes the
        // value nor restarts the config timer.
        if (AppUtils.currentIpCity?.contains(geoCity) == true) return
        if (!isValidCityName(geoCity)) return
        // Removing and re-posting the runnable debounces: several cities arriving within one
        // second lead to a single queryAppConfig call, one second after the last accepted city.
        mainHandler.removeCallbacks(locateRunnable)
        if (AppUtils.currentIpCity == null) {
            AppUtils.currentIpCity = geoCity
        } else if (geoCity.contains(AppUtils.currentIpCity!!)) {
            AppUtils.currentIpCity = geoCity
        } else {
            val geoCity2 = geoCity.replace("省", "").replace("市", "").replace(" ", "")
            val geoCity3 = AppUtils.currentIpCity!!.replace("省", "")
                .replace("市", "")
                .replace(" ", "")
            if (!geoCity3.contains(geoCity2)) {
                AppUtils.currentIpCity = AppUtils.currentIpCity + geoCity
            }
        }
        mainHandler.postDelayed(locateRunnable, 1000)

        Logger.d(
            "MKMP",
            "IP定位：${AppUtils.currentIpCity}"
        )
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override val oaid: String?
        get() {
            // A non-empty OAID from the custom controller always wins and is not cached, so a
            // later change in the controller is seen on the next read.
            if (null != customAdController && !customAdController!!.oaid.isNullOrEmpty()) return customAdController!!.oaid
            if (null == oaidCache) oaidCache = SysInfoUtil.getOaid(application) ?: ""
            Logger.d("MKMP", "OAID = $oaidCache")
            return oaidCache
        }

    override fun setCustomAdController(controller: CustomAdController) {
        customAdController = controller
    }

    /**
     * Order matters: getMMKV needs initDataProvider, so the provider is stored before the
     * first-run timestamp is read. MMKV decodeLong returns 0 for a missing key, which is how a
     * first run is detected.
     */
    override fun initialize(application: Application, key: String, provider: InitDataProvider) {
        api.initialize(application, key)
        this.application = application
        initDataProvider = provider
        if (appFirstRunTimestamp() == 0L) getMMKV().encode(KEY_FIRST_RUN_TIMESTAMP, System.currentTimeMillis())
        fetchAppInfo(application)
        locateByIp()
    }

    override fun isPolicyAgreed(): Boolean {
        return policyAgreed
    }

    /**
     * When the controller sets override, its canShow alone decides. Otherwise all of these must
     * hold: the controller allows it or is absent, the user is not VIP, app config allows ads or
     * is missing, and the server ad switch is explicitly true, so missing app info means no ads.
     * Any exception counts as false.
     */
    override fun canShowAd(): Boolean {
        return try {
            if (customAdController?.adShowCtrl()?.override() == true) {
                customAdController?.adShowCtrl()?.canShow() == true
            } else {
                val adShowSwitch = AppUtils.appInfo?.ad
                (customAdController?.adShowCtrl()?.canShow() ?: true)
                        && !AppUtils.isVip()
                        && (AppUtils.appConfig?.showAd ?: true)
                        && adShowSwitch?.canShow == true
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun isProgrammaticAdsEnabled(): Boolean {
        return customAdController?.isProgrammaticAdsEnabled() ?: true
    }

    override fun isPersonalAdsEnabled(): Boolean {
        return customAdController?.isPersonalAdsEnabled() ?: true
    }

    override fun canUseAndroidId(): Boolean {
        return customAdController?.canUseAndroidId() ?: true
    }

    override fun canReadAppList(): Boolean {
        return customAdController?.canReadAppList() ?: true
    }

    override fun canReadLocation(): Boolean {
        // Without a controller, the answer is whether the location permission is granted.
        return customAdController?.canReadLocation()
            ?: PermissionUtil.hasLocationPermission(application)
    }

    override fun canUseStorage(): Boolean {
        return customAdController?.canUseStorage() ?: PermissionUtil.hasStoragePermission(application)
    }

    override fun canReadMacAddress(): Boolean {
        return customAdController?.canReadMacAddress() ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                false
            } else {
                macAddress.isNullOrEmpty()
            }
        }
    }

    override fun canReadPhoneState(): Boolean {
        return customAdController?.canReadPhoneState() ?: run {
            if (PermissionUtil.hasReadPhoneStatePermission(application)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    false
                } else {
                    imei.isNullOrEmpty()
                }
            } else {
                false
            }
        }
    }

    override fun isOnForeground() = onForeground

    /**
     * policyAgreed and AppHolder are set before the process check, so secondary processes still
     * count as agreed even though they return before the library and lifecycle callbacks start.
     */
    override fun submitPolicyAgreed(supportMultiProcess: Boolean) {
        policyAgreed = true
        AppHolder.initialize(application)
        val processName = AppUtils.getCurrentProcessName(application)
        Logger.d("MKMP", "初始化，当前进程：$processName")
        if (supportMultiProcess.not() && processName != application.packageName) {
            return
        }
        LibraryHelper.initialize(application)
        if (isLogEnabled) LibraryHelper.enableLog()
        if (isDebugMode) LibraryHelper.enableDebug()
        application.registerActivityLifecycleCallbacks(this)
        SysInfoUtil.getOaid(application) // Pre-fetch the OAID
        val appInfo = AppUtils.appInfo
        // With no app info yet, a new fetch is started; its callback calls initAdProvider, which
        // now sees policyAgreed as true and builds the provider.
        if (appInfo == null) {
            fetchAppInfo(application)
            return
        }
        initAdProvider(appInfo, application)
        if (appInfo.ip != null) {
            appInfo.douyacunIpGeoToken?.let {
                IPGeoUtil.getGeoDouyacun(it, appInfo.ip!!) { geoCity -> updateIpCity(geoCity) }
            }
        }
    }

    override fun api(): Api {
        return api
    }

    override val macAddress: String?
        get() {
            // Returns null until the policy is agreed, even if the controller holds a MAC address.
            if (!isPolicyAgreed()) return null
            if (null != customAdController && !customAdController!!.macAddress.isNullOrEmpty()) {
                return customAdController!!.macAddress
            }
            if (null == macAddressCache) macAddressCache =
                NetworkUtils.getMacAddress(application) ?: ""
            return macAddressCache
        }

    override fun context(): Context {
        return application
    }

    override val imei: String?
        get() {
            // 如果未声明权限，返回空，业务系统自行处理“未授权”情形
            if (!PermissionUtil.hasReadPhoneStatePermission(application)) return null
            if (!customAdController?.imei.isNullOrEmpty()) {
                return customAdController!!.imei
            }
            if (imeiCache == null) {
                imeiCache = SysInfoUtil.getImei(application) ?: ""
            }
            return imeiCache
        }

    override fun geoAddress(): String? {
        // Picks the most precise location known: full address, then geo city, then the merged IP
        // city, which may itself be null.
        return if (AppUtils.currentAddress.isNullOrEmpty().not()) AppUtils.currentAddress
        else if (AppUtils.currentGeoCity.isNullOrEmpty().not()) AppUtils.currentGeoCity
        else AppUtils.currentIpCity
    }

    override fun supportMultiProcess(): Boolean {
        return customAdController?.supportMultiProcess() ?: false
    }

    /**
     * All lookups run in parallel and each result goes through updateIpCity, so the order in which
     * they answer only changes how the names are merged.
     */
    override fun locateByIp() {
        IPGeoUtil.getClientIp { ip ->
            Logger.d("MKMP", "IP：$ip")
            if (ip != null) {
                IPGeoUtil.getGeoBaidu(ip) { geoCity2 -> updateIpCity(geoCity2) }
                IPGeoUtil.getGeoIpCn(ip) { geoCity2 -> updateIpCity(geoCity2) }
            }
        }
        IPGeoUtil.getGeoCip("") { ip, geoCity -> updateIpCity(geoCity) }
        IPGeoUtil.getGeoPconline("") { ip, geoCity -> updateIpCity(geoCity) }
        IPGeoUtil.getGeoUseragentInfo("") { ip, geoCity -> updateIpCity(geoCity) }
    }

    private fun fetchAppInfo(app: Application) {
        api.getAppInfo(object : RespDataCallback<AppInfo?> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                appInfo: AppInfo?
            ) {
                // Called whether or not the request succeeded; initAdProvider ignores a null
                // appInfo, and onInitComplete gets the success flag and message either way.
                initAdProvider(appInfo, app)
                initDataProvider.onInitComplete(InitResult(success, msg))
                if (appInfo?.ip != null) {
                    appInfo.douyacunIpGeoToken?.let {
                        IPGeoUtil.getGeoDouyacun(it, appInfo.ip!!) { geoCity ->
                            updateIpCity(geoCity)
                        }
                    }
                }
            }
        })
    }

    /**
     * Synchronized because it can run from the network callback and from submitPolicyAgreed; the
     * adProvider null check makes sure the provider is built only once.
     */
    private fun initAdProvider(appInfo: AppInfo?, app: Application) {
        synchronized(this) {
            if (!policyAgreed) return@synchronized
            if (null != appInfo && null != appInfo.ad) {
                if (null == adProvider) {
                    val accountList = ArrayList(appInfo.ad?.accounts ?: emptyList())
                    var accounts: List<AdAccount>? = accountList
                    // 版本低于最新版本时保留全部账号，否则只保留支持的平台
                    appInfo.ad?.accounts?.forEach {
                        // An account is kept when its platform is usable here (not huawei, or
                        // Huawei ads supported) and either the installed version is below
                        // latestVersion or the platform is supported. Example: latestVersion 120
                        // and installed 118 keeps every usable account; installed 120 keeps only
                        // supported ones. A null latestVersion becomes 0, so only the support list
                        // decides.
                        val china = it.platform != "huawei" || AdUtil.isSupportHuaweiAd(app)
                        if (!(china && (AppUtils.getVersionCode() < (appInfo.latestVersion
                                ?: 0) || isAccountSupported(appInfo, it)))
                        ) {
                            // Removal works on the copy in accountList while iterating the
                            // original list, so the loop is not disturbed.
                            accountList.remove(it)
                        }
                    }

                    if (null != appInfo.ad) {
                        if (isDebugMode) {
                            // In debug mode the controller's debug accounts replace the filtered
                            // list, and their ids are joined with commas, e.g. ids "a" and "b"
                            // give "a,b", as the available accounts.
                            if (null != customAdController?.adAccountsInDebug) {
                                accounts = customAdController!!.adAccountsInDebug
                                var accountIds = ""
                                accounts?.forEach { item ->
                                    if (accountIds.isNotEmpty()) accountIds += ","
                                    accountIds += item.id ?: ""
                                }
                                appInfo.ad?.config?.availableAccounts = accountIds
                            }
                        }
                        appInfo.ad!!.accounts = accounts
                    }
                    adProvider = AdProvider(app, getMMKV(), this, appInfo.ad!!, AppUtils.getChannel())
                }
            }
        }
    }

    private fun isAccountSupported(appInfo: AppInfo, account: AdAccount): Boolean {
        val supported: List<String>? = appInfo.supportedAdPlatforms
        // A null or empty support list means every platform is accepted.
        if (supported.isNullOrEmpty()) return true
        supported.forEach { platform ->
            if (platform == account.platform) {
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (canShowAd()) {
            // Checked before lastActiveTime is updated: a splash event is posted only on return
            // from the background after more than 120000 ms, i.e. two minutes. onForeground starts
            // true, so the first launch never triggers it.
            if (!onForeground && System.currentTimeMillis() - lastActiveTime > 1000 * 120) {
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")
            }
        }
        lastActiveTime = System.currentTimeMillis()
        activityCount++
        if (activityCount == 1) {
            onForeground = true
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_ENTER_FOREGROUND")
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going negative if a stop arrives without a matching
        // start.
        if (activityCount > 0) activityCount--
        if (activityCount <= 0) {
            onForeground = false
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND")
            // Marks when the app went to the background, which the splash check in
            // onActivityStarted measures against.
            lastActiveTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private val locateRunnable: Runnable = Runnable { queryAppConfig() }

    /**
     * Errors from the config request are swallowed, so a failing query never breaks the handler;
     * the log line only runs on success.
     */
    private fun queryAppConfig() {
        try {
            api.getAppConfig2(true)
            Logger.d("MKMP", "查询AppConfig配置，当前IP定位：${AppUtils.currentIpCity}")
        } catch (e: Throwable) {
        }
    }

    /**
     * Spaces, '#', '——', '_' and '-' are stripped, then every remaining character must be a CJK
     * ideograph in the range shown or an ASCII letter or digit. Example: "Shen-zhen" passes as
     * "Shenzhen", while "深圳(南山)" fails on the brackets. A name made only of stripped characters
     * leaves an empty string and passes.
     */
    private fun isValidCityName(geoCity: String): Boolean {
        var cityName = geoCity.replace(" ", "")
            .replace("#", "")
            .replace("——", "")
            .replace("_", "")
            .replace("-", "")

        var count = 0
        for (i in cityName.indices) {
            var oneChar = cityName[i].toString()
            if (oneChar.matches("[\\u4E00-\\u9FA5]+".toRegex()) || oneChar.matches("^[A-Za-z0-9]+$".toRegex())
            ) count++
        }
        return cityName.length == count
    }



    override fun initEasyAds() {
        // No ad SDK runs before the policy is agreed; submitPolicyAgreed starts it then.
        if (!policyAgreed) return
        // The ad configuration comes from the data provider given to initialize.
        EasyAds.init(application, initDataProvider.adConfig(), null)
    }

    override fun appFirstRunTimestamp(): Long {
        return getMMKV().decodeLong(KEY_FIRST_RUN_TIMESTAMP)
    }

    /**
     * A UUID made on first use and kept in MMKV, so it stays the same for this install.
     */
    override fun getClientId(): String? {
        val mmkv = getMMKV()
        // Removing the dashes leaves a 32-character hex string, which is stored and returned on
        // later calls.
        return mmkv.decodeString(KEY_CLIENT_ID) ?: UUID.randomUUID().toString().replace("-", "").also {
            mmkv.encode(KEY_CLIENT_ID, it)
        }
    }

    override fun hasSimCard(): Boolean? {
        // Null means the telephony service could not be obtained; otherwise only SIM_STATE_READY
        // counts as having a SIM.
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return tm.simState == TelephonyManager.SIM_STATE_READY
    }

    /**
     * A new wrapper is made on each call, but all of them read and write the same MMKV instance.
     */
    override fun getOrderCache(): OrderCache = MMKVOrderCache(getMMKV())

    fun getSupportPayMethods(): List<Int> = initDataProvider.supportPayMethods()

    private companion object {
        const val KEY_FIRST_RUN_TIMESTAMP = "mkmp_first_run_timestamp"
        const val KEY_CLIENT_ID = "mkmp_client_id"
    }

}
