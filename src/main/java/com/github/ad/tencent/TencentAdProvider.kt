/*
 * Connects the Tencent ad SDK to the router's PlatformAdProvider interface. initialize stores the
 * account, controller, logger and weight, pushes privacy consents and a channel code into
 * GlobalSetting, then starts the SDK asynchronously. The start callbacks move initState from -1 to
 * 0 or 1, and every create* factory returns null until initState reads 1. Each factory refreshes
 * the SDK's extra user data from the controller before building the ad wrapper, so location,
 * openid and shake settings match the controller at request time. account() and setUserData read
 * lateinit fields, so initialize must run before them.
 */
package com.github.ad.tencent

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
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

import java.util.HashMap
import java.util.Locale

@Route(path = "/tencentad/provider")
class TencentAdProvider : PlatformAdProvider {
    private lateinit var account: AdAccount
    private lateinit var logger: AdLogger
    private lateinit var controller: AdController
    // -1: not initialized, 0: failed, 1: succeeded
    private var initState = -1
    /**
     * Defaults to 1 until initialize overwrites it; weightValue reports it.
     */
    private var weight = 1

    /**
     * Builds a new map on each call and hands the whole map to GlobalSetting. Location is added
     * only when time, latitude and longitude are all non-null. It is formatted to six decimals in
     * Locale.ENGLISH so the separator is always a dot, e.g. 31.2304 becomes "31.230400".
     */
    private fun setUserData() {
        val extraUserData = HashMap<String, String>()
        if ((controller.getLocationTime() != null) && (controller.getLatitude() != null) && (controller.getLongitude() != null)
        ) {
            extraUserData["lat"] = String.format(Locale.ENGLISH, "%.6f", controller.getLatitude())
            extraUserData["lng"] = String.format(Locale.ENGLISH, "%.6f", controller.getLongitude())
            extraUserData["loc_time"] = controller.getLocationTime().toString()
        }

        val wxOpenId = controller.getWxOpenId()
        // The openid key is left out when the value is null or empty.
        if (!wxOpenId.isNullOrEmpty()) {
            extraUserData["wxopenid"] = wxOpenId
        }

        // Unlike the other keys, shakable is always sent, as "1" or "0".
        extraUserData["shakable"] = if (controller.shakable()) "1" else "0"
        GlobalSetting.setExtraUserData(extraUserData)
    }

    override fun account(): AdAccount {
        return account
    }

    override fun createBannerAd(activity: Activity, container: ViewGroup): BannerAd? {
        // Both -1 (start not finished) and 0 (start failed) yield null, so callers must handle a
        // missing banner.
        if (initState != 1) {
            return null
        }
        setUserData()
        return TencentBannerAd(account, activity, container, logger)
    }

    override fun createInstlAd(activity: Activity): InstlAd? {
        if (initState != 1) {
            return null
        }
        setUserData()
        return TencentInstlAd(account, activity, logger)
    }

    override fun createNativeAd(activity: Activity, width: Int): NativeAd? {
        if (initState != 1) {
            return null
        }
        setUserData()
        return TencentNativeAd(account, activity, width, logger)
    }

    override fun createRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog
    ): RewardVideoAd? {
        if (initState != 1) {
            return null
        }
        setUserData()
        return TencentRewardVideoAd(account, activity, loadDialog, logger)
    }

    override fun createSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int
    ): SplashAd? {
        if (initState != 1) {
            return null
        }
        setUserData()
        return TencentSplashAd(account, activity, container, height, logger)
    }

    /**
     * Reads -1 until the SDK start callback fires, then 0 or 1.
     */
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
        this.account = account
        this.weight = weight
        this.logger = logger
        this.controller = controller

        // The SDK takes personalization as an int flag, so the boolean is mapped to 1 or 0.
        GlobalSetting.setPersonalizedState(if (controller.isPersonalAdsEnabled()) 1 else 0)
        GlobalSetting.setEnableCollectAppInstallStatus(controller.canReadAppList())

        // Each privacy key takes the controller's answer at initialize time; the answers are not
        // re-read when ads are created.
        val agreeReadPrivacyInfo = HashMap<String, Boolean>()
        agreeReadPrivacyInfo["mac_address"] = controller.canReadMacAddress()
        agreeReadPrivacyInfo["android_id"] = controller.canUseAndroidId()
        agreeReadPrivacyInfo["device_id"] = controller.canReadPhoneState()
        agreeReadPrivacyInfo["location"] = controller.canReadLocation()
        GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfo)

        // Agreement to the privacy strategy is set to true with no controller check.
        GlobalSetting.setAgreePrivacyStrategy(true)

        // Matching is exact and case-sensitive; any other name, including "Huawei", maps to 999.
        val channelId = when (channel) {
            "huawei" -> 8
            "vivo" -> 7
            "oppo" -> 6
            "xiaomi" -> 10
            "tencent" -> 9
            "baidu" -> 12
            "meizu" -> 13
            else -> 999
        }
        GlobalSetting.setChannel(channelId)

        // initWithoutStart registers the app id and start runs asynchronously, so initState is
        // still -1 when initialize returns.
        GDTAdSdk.initWithoutStart(application, account.getUnionAppId())
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartFailed(e: Exception?) {
                initState = 0
                logger.e("优量汇初始化失败，appid = ${account.getUnionAppId()}")
            }

            override fun onStartSuccess() {
                initState = 1
                logger.d("优量汇初始化成功，appid = ${account.getUnionAppId()}")
            }
        })

        // Runs right after start is requested, without waiting for its outcome; the ad wrappers
        // use ErrorUtil to format and classify SDK errors.
        ErrorUtil.loadErrorCodes()
    }

    /**
     * Every type is reported as supported; actual availability is gated by initState in the
     * factories.
     */
    override fun isAdSupported(type: String): Boolean = true

    override fun weightValue(): Int = weight

}
