/*
 * Every router-based load follows one order: ask adProvider() for permission, create the ad,
 * attach the timeout and listener, hand the ad to the caller, then start it. Splash, native,
 * interstitial and reward video ads take this path. The show* methods instead pass the caller's
 * config straight to EasyAds after the same MKMP.canShowAd() check. When ads are off, each path
 * reports failure through the caller's own listener or callback. The exception is an EasyAds
 * config with no listener, which then gets no callback at all. MKMP is read again on every call,
 * so a change of its answer applies from the next load.
 */
package galbedex.lib.helper

import android.app.Activity
import android.view.ViewGroup

import adconfig.FeedAdConfig
import adconfig.RewardAdConfig
import adconfig.RewardAdOptions
import adrequest.FullVideoRequest
import adrequest.InterstitialRequest

import com.github.router.ad.AdProvider
import com.github.router.ad.AdStateListener
import com.github.router.ad.BaseAd
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.InstlAd
import com.github.router.ad.NativeAd
import com.github.router.ad.RewardVideoAd
import com.github.router.ad.SplashAd

import galbedex.lib.MKMP

import org.nordaren.easyads.EasyAds

/**
 * Loads and shows ads through the ad router (MKMP's AdProvider) and the EasyAds library. An ad is
 * requested only while MKMP.canShowAd() allows it; otherwise, or when no ad can be created, the
 * caller's own failure callback runs at once, and a reward is never granted.
 */
object AdHelper {

    /** The ad a load created, handed to the caller for its lifecycle calls and destroy. */
    class AdBean<T : BaseAd>(val ad: T)

    /**
     * Returns null whenever MKMP.canShowAd() is false. The ?. create calls below then skip
     * creation, and each method takes its failure path.
     */
    private fun adProvider(): AdProvider? {
        val mkmp = MKMP.instance
        return if (mkmp.canShowAd()) mkmp.adProvider else null
    }

    /**
     * [onFinished] runs once the splash ad is over: dismissed, failed, or never created.
     */
    fun loadAndShowSplashAd(
        activity: Activity,
        container: ViewGroup,
        height: Int,
        force: Boolean,
        timeout: Int,
        onLoaded: (AdBean<SplashAd>) -> Unit,
        onFinished: () -> Unit
    ) {
        val ad = adProvider()?.createSplashAd(activity, container, height, force)
        if (ad == null) {
            onFinished()
            return
        }
        // Timeout and listener are set before onLoaded and loadAndShow, so they are in place
        // before loading starts. Show and click events are ignored; only dismiss and load failure
        // end the splash.
        ad.loadTimeout = timeout
        ad.adStateListener = object : AdStateListener {
            override fun onShow() {}
            override fun onClicked() {}
            override fun onDismiss() = onFinished()
            override fun onLoadFail() = onFinished()
        }
        // The caller receives the ad before it starts, so it already holds the ad for destroy even
        // if the load fails at once.
        onLoaded(AdBean(ad))
        ad.loadAndShow()
    }

    fun loadAndShowNativeAd(
        activity: Activity,
        width: Int,
        force: Boolean,
        count: Int,
        timeout: Int,
        onLoaded: (AdBean<NativeAd>) -> Unit,
        listener: NativeAd.Listener
    ) {
        val ad = adProvider()?.createNativeAd(activity, width, force)
        if (ad == null) {
            // When no ad can be created, the same listener method as a failed load is called, so
            // the caller handles a single failure path.
            listener.onFail()
            return
        }
        ad.loadTimeout = timeout
        ad.listener = listener
        // The caller gets the ad before load(count) runs, as in the splash path.
        onLoaded(AdBean(ad))
        ad.load(count)
    }

    fun loadAndShowInstlAd(
        activity: Activity,
        vertical: Boolean,
        fullScreen: Boolean,
        force: Boolean,
        timeout: Int,
        onLoaded: (AdBean<InstlAd>) -> Unit,
        listener: AdStateListener
    ) {
        val ad = adProvider()?.createInstlAd(activity, force)
        if (ad == null) {
            listener.onLoadFail()
            return
        }
        ad.loadTimeout = timeout
        // The interstitial has no separate load call here; show(vertical) is its only start, after
        // fullScreen and the listener are set.
        ad.fullScreen = fullScreen
        ad.adStateListener = listener
        onLoaded(AdBean(ad))
        ad.show(vertical)
    }

    /**
     * [onResult] gets false only when the video was watched to the end; true when no ad came, it
     * failed, or it was left early.
     */
    fun loadAndShowRewardVideoAd(
        activity: Activity,
        loadDialog: ILoadingDialog,
        verticalAd: Boolean,
        force: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        val ad = adProvider()?.createRewardVideoAd(activity, loadDialog, force)
        if (ad == null) {
            // The flag means "not rewarded", so no ad is reported as true.
            onResult(true)
            return
        }
        // The reward ad is never handed to the caller, so end() is where it is released. Every
        // outcome destroys it before reporting the result.
        fun end(notRewarded: Boolean) {
            ad.destroy()
            onResult(notRewarded)
        }
        ad.callback = object : RewardVideoAd.Callback {
            // The ad may be null on load failure, so the outer ad captured by end() is the one
            // destroyed.
            override fun onLoadFail(ad: RewardVideoAd?) = end(true)
            override fun onAbort(ad: RewardVideoAd) = end(true)
            override fun onFinish(ad: RewardVideoAd) = end(false)
        }
        ad.loadAndShow(verticalAd)
    }

    fun showFeed(activity: Activity, container: ViewGroup, config: FeedAdConfig) {
        // With ads off, the listener gets a null error. A config without a listener gets no
        // callback at all.
        if (MKMP.instance.canShowAd()) EasyAds.showFeed(activity, container, config)
        else config.listener?.onAdFailed(null)
    }

    fun showReward(activity: Activity, config: RewardAdConfig) {
        // Same check and null-error failure as showFeed, for the config form of the reward ad.
        if (MKMP.instance.canShowAd()) EasyAds.showReward(activity, config)
        else config.listener?.onAdFailed(null)
    }

    fun showReward(activity: Activity, options: RewardAdOptions) {
        // The options form reports through callback.onFailed instead of a listener, again with
        // null.
        if (MKMP.instance.canShowAd()) EasyAds.showReward(activity, options)
        else options.callback?.onFailed(null)
    }

    fun showFullVideo(activity: Activity, request: FullVideoRequest) {
        // Same permission check; when ads are off, the request's listener gets onAdFailed(null).
        if (MKMP.instance.canShowAd()) EasyAds.showFullVideo(activity, request)
        else request.listener?.onAdFailed(null)
    }

    fun showInterstitial(activity: Activity, request: InterstitialRequest) {
        // Same pattern for interstitials through EasyAds rather than the router.
        if (MKMP.instance.canShowAd()) EasyAds.showInterstitial(activity, request)
        else request.listener?.onAdFailed(null)
    }
}
