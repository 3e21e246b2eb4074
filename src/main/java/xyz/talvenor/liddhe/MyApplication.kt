/*
 * Android Application that sets up the app's SDKs and shared state on startup. onCreate turns on
 * light mode, initializes MMKV and then MKMP, whose InitDataProvider supplies an AdConfig built by
 * buildAdConfig. If the stored consent flag is set, onCreate replays onPolicyAgreed, which passes
 * consent to MKMP, MobSDK, AMap and the Tencent map and location SDKs. The AdConfig callbacks read
 * policyAgreed and deviceId from this instance each time they are called, so later changes to
 * those fields take effect without rebuilding the config.
 */
package xyz.talvenor.liddhe

import ads.AdConfig
import ads.AdsLoggers
import android.app.Application
import android.content.pm.PackageInfo
import androidx.appcompat.app.AppCompatDelegate
import com.amap.api.col._3sl.k7
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.github.dormedor.DormeDorConstants
import com.github.pelrivio.login.LoginUtil
import com.google.gson.Gson
import com.mob.MobSDK
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.mmkv.MMKV
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import app.helper.AppHelper
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galbedex.lib.MKMP
import galbedex.lib.entity.Couple
import galbedex.lib.entity.InitResult
import galbedex.lib.entity.OtherHalfInfo
import galbedex.lib.entity.Theme
import galbedex.lib.iter.InitDataProvider
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SysInfoUtil
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo
import app.util.Logger
import app.util.MetaDataReader
import xyz.talvenor.liddhe.data.entity.MockLocation

class MyApplication : Application() {
    companion object {
        /**
         * Assigned in onCreate; reading instance before that throws because of the !! assertion.
         */
        private var app: MyApplication? = null
        val instance: MyApplication get() = app!!
        @JvmName("requireInstance") fun getInstance(): MyApplication = instance
        private lateinit var autoKeyMmkv: MMKV
        val gson = Gson()

        /**
         * Builds the instance on first call only, in multi-process mode, and enables MMKV per-key
         * expiry with 0 passed as the default duration.
         */
        fun getAutoKeyMmkv(): MMKV {
            if (!::autoKeyMmkv.isInitialized) {
                autoKeyMmkv = MMKV.mmkvWithID("auto_key_expire", MMKV.MULTI_PROCESS_MODE)
                autoKeyMmkv.enableAutoKeyExpire(0)
            }
            return autoKeyMmkv
        }

        /**
         * Needs MMKV.initialize to have run, which onCreate does before any other call here.
         */
        fun mmkv(): MMKV {
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }
    }

    /**
     * Mirrors the persisted "policy_shown" key and gates every device-data read in buildAdConfig.
     */
    var policyAgreed: Boolean = false
    var otherHalfInfo: OtherHalfInfo? = null
    var couple: Couple? = null
    var mockLocation: MockLocation? = null
    var deviceId: String? = null
    var restricted = false
    var initResult: InitResult? = null
    val executor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * adLimitExceeded is computed once, when the config object is built. It is true only if a
     * first-run time is recorded (> 0) and more than 7,200,000 ms have passed: a first run at
     * 10:00 with a build at 12:30 gives true, and a timestamp of 0 gives false.
     */
    private fun buildAdConfig(): AdConfig {
        val appFirstRunTimestamp = MKMP.instance.appFirstRunTimestamp()
        val adLimitExceeded =
            appFirstRunTimestamp > 0 && System.currentTimeMillis() - appFirstRunTimestamp > 2 * 60 * 60 * 1000 // 2小时

        // 仅在同意隐私政策后，于 isAndroidIdMissing() 中读取
        var androidId: String? = null
        // The closure holds androidId, and only isAndroidIdMissing fills it, so getAndroidId
        // returns null until that method has run after consent.
        return object : AdConfig {
            override fun getAndroidId(): String? {
                return androidId
            }

            override fun getOaid(): String? {
                return null
            }

            override fun getMacAddress(): String? {
                return null
            }

            override fun canUseStorage(): Boolean? {
                return null
            }

            override fun canShowAd(): Boolean? {
                return null
            }

            override fun isWxInstalled(): Boolean? {
                return AppUtils.isWXInstalled(this@MyApplication)
            }


            override fun getWxAppId(): String? {
                // Uses the appKey of the "WeiXin" entry in openPlatformApps first, then
                // appConfig.wxAppId, and returns null if neither is present.
                return AppUtils.appInfo?.openPlatformApps?.find { it.platform == "WeiXin" }?.appKey
                    ?: AppUtils.appConfig?.wxAppId
            }

            override fun getAdData(): EasyAdsData? {
                return null
            }


            override fun getLocation(): GeoInfo? {
                // Returns null when there is no location service or no current fix; the fix time
                // is converted from milliseconds to whole seconds, e.g. 1,700,000,000,123 becomes
                // 1,700,000,000.
                return AppHelper.getLocationService()?.getCurrentLocation()?.let {
                    GeoInfo(
                        it.latitude,
                        it.longitude,
                        (it.time / 1000).toInt(),
                    )
                }
            }

            override fun getInstalledPackages(): List<PackageInfo>? {
                return null
            }

            override fun isVipOrAdAllowed(): Boolean? {
                return AppUtils.isVip() || MKMP.instance.canShowAd()
            }

            override fun getExtraConfig(): String? {
                return null
            }

            /**
             * Before consent this returns false without reading the ID; after consent it refreshes
             * androidId on every call and reports true when the ID is null or blank.
             */
            override fun isAndroidIdMissing(): Boolean? {
                if (policyAgreed) {
                    androidId = SysInfoUtil.getAndroidId(this@MyApplication)
                }
                return policyAgreed && androidId.isNullOrBlank()
            }

            override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
                return try {
                    // Reads the asset gromore_config_<appId>.json with the platform default
                    // charset; any failure, such as a missing asset, is logged and gives null.
                    assets.open("gromore_config_$appId.json")
                        .use { it.readBytes().toString(Charset.defaultCharset()) }
                } catch (e: Throwable) {
                    Logger.e(
                        "MyApplication", "缺少相应版本的GroMore本地配置"
                    );
                    null
                }
            }

            override fun isSocketIpCheckEnabled(): Boolean? {
                return null
            }

            override fun canUseWifiState(): Boolean? {
                return null
            }

            override fun canUsePhoneState(): Boolean? {
                return null
            }

            override fun canUseOaid(): Boolean? {
                return null
            }

            override fun needIpLocation(): Boolean? {
                // True only after consent, past the two-hour mark, and when no current location
                // fix is available.
                return policyAgreed && adLimitExceeded && AppHelper.getLocationService()?.getCurrentLocation() == null
            }

            override fun isAggressiveModeEnabled(): Boolean? {
                return policyAgreed && adLimitExceeded
            }

            override fun getSdkVersion(): String? {
                return "6.8.34"
            }

            override fun isPersonalAdsEnabled(): Boolean? {
                // Defaults to true when the key has never been written.
                return mmkv().decodeBool("personal_ads_enabled", true)
            }

            override fun isAdvancedModeEnabled(): Boolean? {
                return policyAgreed && adLimitExceeded
            }

            override fun getDeviceId(): String? {
                return deviceId
            }

            override fun getFloorPrice(placement: String?, tagId: String?): Double? {
                super.getFloorPrice(placement, tagId)
                return null
            }
        }
    }

    /**
     * Order matters: MMKV must be initialized before the log flag, isDevelopmentMode and the
     * consent flag are read from it.
     */
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        app = this
        MMKV.initialize(this)

        MKMP.instance.apply {
            // Logging is on if the manifest debug metadata is set or the stored "log_enabled" key
            // is true.
            isLogEnabled = MetaDataReader.isDebugEnabled(this@MyApplication) || MyApplication.mmkv().decodeBool("log_enabled")
            isDebugMode = isDevelopmentMode
            initialize(
                application = this@MyApplication,
                appId = "YOUR_MKMP_APP_ID",
                initDataProvider = object : InitDataProvider {
                    override fun getAppInfoFiltering(): Set<String> {
                        return setOf(
                            "appUniversalInfo",
                            "appUpdateVersion",
                            "verOnMarket",
                            "openPlatformApps",
                            "customSplashAd",
                            "ipGeoInfo",
                            "adData",
                            "amapApiKey",
                        )
                    }

                    override fun buildConfigClass(): Class<*> {
                        return BuildConfig::class.java
                    }

                    override fun getSupportedAdRequestTypes(): Set<String> {
                        return AdsLoggers.supportedAdRequestTypes().toSet()
                    }

                    override fun mmkv(): MMKV {
                        return MyApplication.mmkv()
                    }

                    // Stores the result on the application so other code can read it after init
                    // finishes.
                    override fun onInitComplete(initResult: InitResult) {
                        this@MyApplication.initResult = initResult
                        Logger.d("MKMP-API", "初始化结果: $initResult")
                    }

                    // Every call builds a fresh AdConfig, so adLimitExceeded is worked out again
                    // each time.
                    override fun adConfig(): AdConfig {
                        return buildAdConfig()
                    }

                    override fun supportPayMethods(): List<Int> {
                        return DormeDorConstants.SUPPORT_PAY_METHODS.toList()
                    }
                }
            )
            theme = Theme().apply {
                setLightMode(true)
            }
        }
        // A missing key reads as false, so on first launch the third-party consent calls wait
        // until onPolicyAgreed is called.
        policyAgreed = mmkv().decodeBool("policy_shown")
        if (policyAgreed) {
            onPolicyAgreed()
        }
    }

    fun initMobSdk() {
        // LoginUtil supplies the key and secret, and the lambda initializes MobSDK with this
        // application context.
        LoginUtil.initMobSdk { appKey, appSecret -> MobSDK.init(this, appKey, appSecret) }
    }

    /**
     * A getter, so the metadata and the stored flag are read on every access.
     */
    val isDevelopmentMode: Boolean get() = MetaDataReader.isDebugEnabled(this@MyApplication) || mmkv().decodeBool("development_mode_enabled")

    /**
     * Persists consent so the next onCreate replays this method. The AMap and Tencent privacy
     * flags are set before TencentMapInitializer.start.
     */
    fun onPolicyAgreed() {
        policyAgreed = true
        mmkv().encode("policy_shown", true)
        MKMP.instance.submitPolicyAgreed(false)
        // Consent is sent together with DataDisabledController, so MobSDK keeps location and
        // app-list collection off.
        MobSDK.submitPolicyGrantResult(DataDisabledController(), true)
        k7.n = false
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        // 合规检测
        ServiceSettings.updatePrivacyShow(this, true, true) // true表示已经显示弹窗
        ServiceSettings.updatePrivacyAgree(this, true) // true表示用户已经同意该政策

        TencentMapInitializer.setAgreePrivacy(this, true); // 使用腾讯地图的时候也需要同意隐私
        TencentLocationManager.setUserAgreePrivacy(true); // 使用腾讯定位sdk的时候需要同意隐私
        // 初始化腾讯地图SDK
        TencentMapInitializer.start(this)
        MKMP.instance.apply {
            // The ID arrives through a callback; only a non-null, non-empty value is passed to the
            // Tencent location manager.
            SysInfoUtil.getDevUniqueId(this@MyApplication) {
                if (it?.isNotEmpty() == true) {
                    TencentLocationManager.getInstance(this@MyApplication).setDeviceID(this@MyApplication, it)
                }
            }
            AppHelper.loadTencentSecretKey(this@MyApplication)
            // Sets MKMP's location option to request a single fix instead of continuous updates.
            locationOption.setOnceLocation(true)
        }

    }
}
