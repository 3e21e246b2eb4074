/*
 * Adapts the KsAdSDK library to the app's PlatformAdProvider contract, and the router finds it
 * under the path in the @Route annotation. initialize must run first: it stores the account,
 * weight, logger and controller, then builds the SDK config and starts the SDK. The SDK reports
 * privacy and device data by calling back into the AdController each time it asks. The SDK's start
 * callback sets initState, and every ad factory that can return an ad returns one only once that
 * state is 1.
 */
package com.github.ad.kuaishou

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.router.ad.AdAccount
import com.github.router.ad.AdController
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.PlatformAdProvider
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig

@Route(path = "/kuaishouad/provider")
class KuaiShouAdProvider : PlatformAdProvider {

    private lateinit var account: AdAccount
    private var weight: Int = 1
    /**
     * -1 means not yet initialized, 1 means started and 0 means start failed. The value is written
     * from the SDK callback, so it can still be -1 right after initialize returns.
     */
    override var initState : Int = -1
        private set
    private lateinit var logger: AdLogger
    private lateinit var controller: AdController

    override fun weightValue(): Int {
        return weight
    }

    /**
     * Unused: all setup happens in initialize, which receives the controller and account this
     * class needs.
     */
    override fun init(context: Context?) {

    }

    /**
     * Must be called before account() or any create method, because those read lateinit fields and
     * would otherwise throw UninitializedPropertyAccessException.
     */
    override fun initialize(
        application: Application,
        controller: AdController,
        account: AdAccount,
        weight: Int,
        channel: String,
        logger: AdLogger
    ) {
        this.account = account
        this.weight = weight
        this.logger = logger
        this.controller = controller
        // 初始化sdk
        val builder = SdkConfig.Builder()
            .appId(account.unionAppId)
            .appName(account.unionAppName ?: "Android tool app")
            .showNotification(true)
            .debug(logger.enabled)
        // Each override below reads the controller when the SDK asks, not when it is built, so
        // later changes to the controller's permissions or values take effect.
        builder.customController(object : KsCustomController() {
            override fun canReadLocation(): Boolean {
                return controller.canReadLocation()
            }

            override fun canUseMacAddress(): Boolean {
                return controller.canReadMacAddress()
            }

            override fun canUseOaid(): Boolean {
                val oaid = controller.oaid
                return oaid == null || oaid.isEmpty()
            }

            override fun getOaid(): String {
                return controller.oaid ?: ""
            }

            override fun getImei(): String {
                return controller.imei ?: ""
            }

            override fun canUsePhoneState(): Boolean {
                return controller.canReadPhoneState()
            }

            override fun canReadInstalledPackages(): Boolean {
                return controller.canReadAppList()
            }

            override fun canUseStoragePermission(): Boolean {
                return controller.canUseStorage()
            }

            // Returns a location only when latitude and longitude are both present. locationTime
            // is read as seconds and turned into milliseconds, e.g. 1700 becomes 1700000. It
            // becomes a Long before multiplying, so the result cannot overflow Int, and a null
            // time gives 0.
            override fun getLocation(): Location? {
                val latitude = controller.latitude
                val longitude = controller.longitude
                if (latitude != null && longitude != null) {
                    val location = Location("gps")
                    location.latitude = latitude
                    location.longitude = longitude
                    location.time = (controller.locationTime ?: 0).toLong() * 1000L
                    return location
                }
                return null
            }

            override fun getMacAddress(): String {
                return controller.macAddress ?: ""
            }
        })
        // The recommendation switches are set before init and start, so they apply from the SDK's
        // first request.
        KsAdSDK.setPersonalRecommend(controller.isPersonalAdsEnabled())
        KsAdSDK.setProgrammaticRecommend(controller.isProgrammaticAdsEnabled())
        builder.setStartCallback(object : KsInitCallback {
            override fun onSuccess() {
                initState = 1
                logger.d("快手联盟初始化成功，appid = ${account.unionAppId}")
            }

            override fun onFail(code: Int, msg: String?) {
                initState = 0
                logger.d("快手联盟初始化失败")
            }
        })
        // init must come before start; the start callback above then decides whether the factories
        // return ads.
        KsAdSDK.init(application, builder.build())
        KsAdSDK.start()
    }

    override fun account(): AdAccount {
        return account
    }

    /**
     * True for any type except "banner", matching createBannerAd, which always returns null.
     */
    override fun isAdSupported(type: String): Boolean {
        return type != "banner"
    }

    /**
     * Returns null until the SDK has reported a successful start. Splash is the only ad type given
     * the controller.
     */
    override fun createSplashAd(activity: Activity, container: ViewGroup, code: Int): SplashAd? {
        if(initState != 1 ) return null
        return KuaiShouSplashAd(controller, account, activity, container, code, logger)
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return null
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if(initState != 1 ) return null
        return KuaiShouInstlAd(account, activity, logger)
    }

    override fun createNativeAd(activity: Activity, code: Int): NativeAd? {
        if(initState != 1 ) return null
        return KuaiShouNativeAd(account, activity, code, logger)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        if(initState != 1 ) return null
        return KuaiShouRewardVideoAd(account, activity, loadDialog, logger)
    }
}
