/*
 * Routes ad creation for one ad platform SDK. initialize stores the account, controller, weight
 * and logger, and builds a TTAdConfig whose custom controller passes every privacy and device-data
 * question to the AdController. It then posts SDK init and start to the main thread, and the start
 * callback sets initState. Each create method checks initState through interceptRequest before it
 * builds a CSJ ad object with the stored account and logger. initialize must run before any member
 * that reads the lateinit fields.
 */
package com.github.ad.csj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.AdUtil
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.PlatformAdProvider
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd

import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/csjad/provider")
internal class CSJAdProvider : PlatformAdProvider {

    private lateinit var account: AdAccount
    private lateinit var logger: AdLogger
    private lateinit var controller: AdController
    private var weight: Int = 1
    /**
     * Stays -1 until the start callback runs. It then becomes 1 when the SDK reports ready, and 0
     * on failure or when the SDK is not ready.
     */
    private var initState: Int = -1

    /**
     * Builds a JSON array of two name/value entries, each value "1" or "0" from the controller.
     * With personal ads on and shaking off it gives
     * [{"name":"personal_ads_type","value":"1"},{"name":"is_shake_ads","value":"0"}]. Any
     * exception gives an empty string.
     */
    private val data: String
        get() = try {
            val array = JSONArray()
            val ads = JSONObject()
            ads.put("name", "personal_ads_type")
            ads.put("value", if (controller.isPersonalAdsEnabled()) "1" else "0")

            val shake = JSONObject()
            shake.put("name", "is_shake_ads")
            shake.put("value", if (controller.shakable()) "1" else "0")

            array.put(ads)
            array.put(shake)
            array.toString()
        } catch (e: Exception) {
            ""
        }

    /**
     * Returns true to block creation while initState is not 1, or when the controller reports a
     * non-empty geo address outside mainland China. A null or empty address does not block, so
     * with initState 1 and no address every create method goes ahead.
     */
    private fun interceptRequest(): Boolean {
        if (initState != 1) {
            return true
        }

        val address = controller.geoAddress()
        if (!address.isNullOrEmpty() && !AdUtil.isChinaMainland(controller.geoAddress()!!)) {
            return true
        }

        return false
    }

    override fun account(): AdAccount = account

    /**
     * Each create method returns null when interceptRequest blocks; otherwise it returns a new ad
     * object bound to the stored account and logger.
     */
    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return if (interceptRequest()) {
            null
        } else CSJBannerAd(account, activity, container, logger)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        return if (interceptRequest()) {
            null
        } else CSJInstlAd(account, activity, logger)
    }

    override fun createNativeAd(activity: Activity, nativeCount: Int): NativeAd? {
        return if (interceptRequest()) {
            null
        } else CSJNativeAd(account, activity, nativeCount, logger)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        return if (interceptRequest()) {
            null
        } else CSJRewardVideoAd(account, activity, loadDialog, logger)
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, timeoutMillis: Int): SplashAd? {
        return if (interceptRequest()) {
            null
        } else CSJSplashAd(account, activity, container, timeoutMillis, logger)
    }

    override fun getInitState(): Int = initState

    override fun init(context: Context?) {
    }

    override fun initialize(
            application: Application,
            controller: AdController,
            account: AdAccount,
            weight: Int,
            channel: String,
            logger: AdLogger
    ) {
        // These run first so the lateinit fields are set before the data getter and the SDK
        // callbacks read them.
        this.account = account
        this.weight = weight
        this.logger = logger
        this.controller = controller
        val builder = TTAdConfig.Builder()
                .appId(account.getUnionAppId())
                .useTextureView(false)
                .appName(account.getUnionAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .supportMultiProcess(controller.supportMultiProcess())
                .directDownloadNetworkType()
                .useMediation(false)
                .debug(logger.getEnabled())

        // Each override reads the controller when it is called rather than using a value stored
        // here.
        builder.customController(object : TTCustomController() {
            override fun alist(): Boolean = controller.canReadAppList()
            override fun getDevImei(): String? = controller.getImei()
            override fun getDevOaid(): String? =controller.getOaid()
            override fun getMacAddress(): String? =controller.getMacAddress()
            override fun getMediationPrivacyConfig(): IMediationPrivacyConfig {
                return object : MediationPrivacyConfig() {
                    /**
                     * OAID use is reported as false no matter what the controller says, and
                     * limit-personal-ads is the negation of the controller's personal-ads flag.
                     */
                    override fun isCanUseOaid()= false
                    override fun isLimitPersonalAds(): Boolean = !controller.isPersonalAdsEnabled()
                    override fun isProgrammaticRecommend(): Boolean = controller.isProgrammaticAdsEnabled()
                }
            }

            override fun getTTLocation(): LocationProvider? {
                // A provider is returned only when both coordinates are non-null now; it reads
                // them from the controller again on each call.
                return if (controller.getLatitude() != null && controller.getLongitude() != null) {
                    object : LocationProvider {
                        override fun getLatitude(): Double = controller.getLatitude()!!
                        override fun getLongitude(): Double = controller.getLongitude()!!
                    }
                } else null
            }

            override fun isCanUseAndroidId(): Boolean = controller.canUseAndroidId()
            override fun isCanUseLocation(): Boolean = controller.canReadLocation()
            override fun isCanUsePhoneState(): Boolean = controller.canReadPhoneState()
            override fun isCanUseWifiState(): Boolean = controller.canReadMacAddress()
            override fun isCanUseWriteExternal(): Boolean = controller.canUseStorage()
        })


        val data = data
        if (data.isNotBlank()) builder.data(data)

        val csjAdProvider = this
        // Init and start are posted to the main looper, so initialize returns before initState
        // changes. Create calls made before the callback see -1 and get null.
        Handler(Looper.getMainLooper()).post {
            TTAdSdk.init(application, builder.build())
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun fail(code: Int, msg: String?) {
                    csjAdProvider.initState = 0
                    logger.e("穿山甲初始化失败：$msg，name = ${account.getUnionAppName()}，appId = ${account.getUnionAppId()}")
                }

                override fun success() {
                    // A success callback still sets 0 if isSdkReady reports false.
                    csjAdProvider.initState = if (TTAdSdk.isSdkReady()) 1 else 0
                    logger.d("穿山甲初始化成功，name = ${account.getUnionAppName()}，appId = ${account.getUnionAppId()}")
                }
            })
        }
    }

    override fun isAdSupported(type: String): Boolean = true

    override fun weightValue(): Int = weight
}
