/*
 * Loads, renders and shows one SDK banner ad in the given container. load checks the activity and
 * code id, destroys any earlier ad, starts the base class's load timeout and requests one express
 * ad. onNativeExpressAdLoad cancels that timeout, registers this object as the interaction and
 * dislike listener, and calls render. onRenderSuccess then places the view in the container.
 * Clicks, shows and dismissals are forwarded to adStateListener, while dismiss, dislike selection
 * and destroy remove the view again.
 */
package com.github.ad.csj

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.AdStateListener
import com.github.router.ad.BannerAd

internal class CSJBannerAd(
        account: AdAccount,
        activity: Activity,
        container: ViewGroup,
        logger: AdLogger
) : BannerAd(account, activity, container, logger),
        TTAdNative.NativeExpressAdListener,
        TTAdDislike.DislikeInteractionCallback,
        TTNativeExpressAd.AdInteractionListener {

    private val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

    private var mTTAd: TTNativeExpressAd? = null
    /**
     * This is the view removeFromContainer takes out, so other children of the container are left
     * in place.
     */
    private var bannerView: View? = null


    private fun removeFromContainer() {
        val adView: View? = bannerView
        if (adView != null) {
            container.removeView(adView)
        }
    }

    override fun destroy() {
        removeFromContainer()
        mTTAd?.destroy()
        mTTAd = null
    }

    override fun load() {
        if (weakActivity.get() == null) {
            return
        }

        // Only the code id at index 0 is used. A null or empty id fails the load at once, before
        // any timeout starts.
        val codeId: String? = account.getBannerCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceBannerAd 没有可用广告位")
            return
        }

        mTTAd?.destroy()

        // Height keeps a 640:100 ratio to the screen width; for example, a width of 1080 gives 100
        // * 1080 / 640 = 168.75.
        val width: Float = UiUtils.getDisplayScreenWidth().toFloat()
        val height: Float = 100 * width / 640

        val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(codeId!!)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(width, height)
                .build()

        startLoadTimeoutRunnable()

        mTTAdNative.loadBannerExpressAd(adSlot, this)
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    override fun onAdClicked(view: View?, type: Int) {
        val listener: AdStateListener? = adStateListener
        listener?.onClicked()
    }

    override fun onAdDismiss() {
        adStateListener?.onDismiss()
        removeFromContainer()
    }

    override fun onAdShow(view: View?, type: Int) {
        logger.d("ByteDanceBannerAd onAdShow")
        saveDisplayTime(true)
        adStateListener?.onShow()
    }

    override fun onCancel() {
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceBannerAd onError: $code, $message")
        // For code 20001, when ErrorHandler.handle20001 returns true, the display time is saved
        // with a time ten minutes (600000 ms) after now. onLoadFail runs in every case.
        if (code == 20001 && ErrorHandler.handle20001(this)) {
            saveDisplayTime(true, System.currentTimeMillis() + 10 * 60 * 1000L)
        }
        onLoadFail()
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        logger.d("ByteDanceBannerAd onNativeExpressAdLoad")
        cancelLoadTimeoutRunnable()

        val activity: Activity? = weakActivity.get()

        // With no ads or no activity, the method returns after the timeout is cancelled, without
        // calling onLoad or onLoadFail.
        if (ads.isNullOrEmpty() || activity == null) {
            return
        }
        adStateListener?.onLoad()
        mTTAd = ads[0]
        // The slide interval is 45 * 1000 = 45000 ms.
        mTTAd!!.setSlideIntervalTime(45 * 1000)
        mTTAd!!.setExpressInteractionListener(this)
        mTTAd!!.setDislikeCallback(activity, this)
        mTTAd!!.render()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        logger.d("ByteDanceBannerAd onError: $msg, $code")
        onLoadFail()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        logger.d("ByteDanceBannerAd onRenderSuccess")
        saveDisplayTime(true)

        if (weakActivity.get() == null) {
            return
        }

        bannerView = view
        // The container is cleared completely before the new view is added.
        container.removeAllViews()
        container.addView(bannerView)
    }

    override fun onSelected(index: Int, value: String?, enforce: Boolean) {
        logger.d("ByteDanceBannerAd onSelected, position = $index, value = $value")
        removeFromContainer()
    }

    override fun onShow() {
        adStateListener?.onShow()
    }
}
