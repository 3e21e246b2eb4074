/*
 * Wraps the SDK's UnifiedBannerView as a BannerAd and serves as its own listener. load builds a
 * fresh view in the container, starts the base-class load timeout and requests an ad. onADReceive
 * cancels the timeout and reports load and show together, while onNoAD reports failure. destroy
 * and onADClosed both take the view out of the container, but only destroy releases it.
 */
package com.github.ad.tencent

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

import kotlin.math.roundToInt

class TencentBannerAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger
) : BannerAd(account, activity, container, logger), UnifiedBannerADListener {

    /**
     * The single view owned by this wrapper; replaced on each load and null after destroy.
     */
    private var bv: UnifiedBannerView? = null

    override fun destroy() {
        bv?.let {
            container.removeView(it)
            it.destroy()
        }
        bv = null
    }

    override fun load() {
        // Does nothing if the activity has already been collected.
        val activity = (weakActivity.get() as? Activity) ?: return
        val adCodeId = account.getBannerCodeId(0)
        // Only slot index 0 is used; a missing id fails at once, before any timeout is started.
        if (adCodeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("TencentBannerAd 没有可用广告位")
            return
        }

        // Destroying the old view and emptying the container keeps repeated loads from stacking
        // banners.
        bv?.destroy()
        container.removeAllViews()
        bv = UnifiedBannerView(activity, adCodeId, this)
        bv?.setRefresh(45)
        container.addView(bv, getUnifiedBannerLayoutParams())
        // Started before loadAD so that the cancel in onADReceive or onLoadFail always comes after
        // it.
        startLoadTimeoutRunnable()
        bv?.loadAD()
    }

    override fun onADClicked() {
        adStateListener?.onClicked()
    }

    override fun onADClosed() {
        bv?.let {
            container.removeView(it)
        }
        saveDisplayTime(true)
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentBannerAd onADExposure")
    }

    override fun onADLeftApplication() {
    }

    override fun onADReceive() {
        logger.d("TencentBannerAd onADReceive：eCPMLevel = ${bv?.ecpmLevel}，ECPM = ${bv?.ecpm}")
        cancelLoadTimeoutRunnable()
        saveDisplayTime(true)
        adStateListener?.onLoad()
        // The banner is already attached to the container when it arrives, so load and show are
        // reported together.
        adStateListener?.onShow()
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentBannerAd onNoAD：${ErrorUtil.getDetailErrMsg(error)}")
        onLoadFail()
        // Whether the error counts as a no-retry error decides the flag passed to saveDisplayTime.
        saveDisplayTime(ErrorUtil.isNoTryError(error))
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }

    private fun getUnifiedBannerLayoutParams(): FrameLayout.LayoutParams {
        // Unchecked cast; reached only from load, after load has already read the activity
        // successfully. Height is width / 6.4, e.g. 1080 px wide gives 168.75, rounded to 169.
        val activity = weakActivity.get() as Activity
        val displayMetrics = activity.resources.displayMetrics
        return FrameLayout.LayoutParams(
            displayMetrics.widthPixels,
            (displayMetrics.widthPixels / 6.4f).roundToInt()
        )
    }
}
