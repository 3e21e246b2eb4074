/*
 * Creates Huawei ads for banner, interstitial, native, reward video and splash slots, and is
 * registered under a router path. initialize must run first. It stores the account, logger,
 * controller and weight, sends consent-based request options to HwAds, starts the SDK and sets
 * initState to 1. Until then every create method returns null, because interceptRequest is true
 * while initState is not 1. Each ad it creates gets the shared account and logger, plus a debug
 * flag from the controller that is false when no controller is set.
 */
package com.github.ad.huawei

import android.app.Activity
import android.app.Application
import android.content.Context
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
import com.huawei.hms.ads.HwAds
import com.huawei.hms.ads.RequestOptions

@Route(path = "/huaweiad/provider")
class HMSAdProvider : PlatformAdProvider {
    private var controller: AdController? = null
    /**
     * Stays at -1 until initialize finishes and becomes 1 afterwards. getInitState reports this
     * value to callers.
     */
    private var initState = -1
    private var weight = 1
    private lateinit var logger: AdLogger
    private lateinit var account: AdAccount
    private val isSubLibInit: Boolean get() = initState == 1
    private val interceptRequest: Boolean get() = !isSubLibInit
    /**
     * account is lateinit, so calling this before initialize throws
     * UninitializedPropertyAccessException.
     */
    override fun account(): AdAccount {
       return account
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        return if (interceptRequest) null else HMSBannerAd(account, activity, container, logger, controller?.isDebugMode()?:false)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        return if (interceptRequest) null else HMSInstlAd(account, activity, logger, controller?.isDebugMode()?:false)
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        return if (interceptRequest) null else HMSNativeAd(account, activity, width, logger, controller?.isDebugMode()?:false)
    }

    override fun createRewardVideoAd(activity: Activity, loadDialog: ILoadingDialog): RewardVideoAd? {
        return if (interceptRequest) null else HMSRewardVideoAd(account, activity, loadDialog, logger, controller?.isDebugMode()?:false)
    }

    override fun createSplashAd(activity: Activity, container: ViewGroup, height: Int): SplashAd? {
        return if (interceptRequest) null else HMSSplashAd(account, activity, container, height, logger, controller?.isDebugMode()?:false)
    }

    override fun getInitState(): Int {
        return initState
    }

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
        this.account = account
        this.logger = logger
        this.controller = controller
        //weight值
        this.weight = weight
        // One consent setting drives all three non-personalized flags together: enabled gives 0
        // and disabled gives 1.
        val requestOptions = RequestOptions.Builder()
            //是否允许应用开发商通过接口获取设备位置信息。
            .setRequestLocation(controller.canReadLocation())
            //是否允许应用开发商分析用户行为以提供个性化广告。
            .setNonPersonalizedAd(if (controller.isPersonalAdsEnabled()) 0 else 1)
            .setHwNonPersonalizedAd(if (controller.isPersonalAdsEnabled()) 0 else 1)
            .setThirdNonPersonalizedAd(if (controller.isPersonalAdsEnabled()) 0 else 1)
        HwAds.setRequestOptions(requestOptions.build())
        HwAds.init(application)
        HwAds.setAppInstalledNotify(true)
        // This is set only after the SDK calls return. If any of them throws, initState stays -1
        // and the create methods keep returning null.
        initState = 1
        logger.d("华为广告初始化，name = ${account.unionAppName}，appId = ${account.unionAppId}")
    }

    override fun isAdSupported(type: String): Boolean {
        return true
    }

    /**
     * Returns 1 until initialize stores the weight it is given.
     */
    override fun weightValue(): Int {
        return weight
    }

}
