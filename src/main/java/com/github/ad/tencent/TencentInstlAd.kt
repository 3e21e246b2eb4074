/*
 * Shows a Tencent unified interstitial, in full-screen or normal form, through the InstlAd base
 * class. doShow picks an ad slot, creates the SDK object with this as listener and starts a load
 * timeout. The flow then goes through onADReceive (cancels the timeout), onRenderSuccess
 * (duplicate request_id check, then show) and onADOpened (records display time and reports show).
 * Failures at slot choice, load, render or the duplicate check all go through onLoadFail. The
 * media listener callbacks only log.
 */
package com.github.ad.tencent

import android.app.Activity

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class TencentInstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger
) : InstlAd(account, activity, logger), UnifiedInterstitialADListener,
    UnifiedInterstitialMediaListener {

    /**
     * Created on each doShow and null after destroy.
     */
    private var iad: UnifiedInterstitialAD? = null

    override fun destroy() {
        // With the reference cleared, doShow and onRenderSuccess return early instead of showing.
        weakActivity.clear()

        iad?.destroy()
        iad = null
    }

    override fun doShow(vertical: Boolean) {
        val activity = (weakActivity.get() as? Activity) ?: return

        var adCodeId = account.getInstlCodeId(1) //全屏广告
        val adCodeId2 = account.getInstlCodeId(0) //普通广告

        // Full-screen is kept only when it was requested and its slot id exists; otherwise the
        // normal slot is used and fullScreen is cleared, so load and show take the normal variant.
        // E.g. fullScreen true with no index-1 id but an index-0 id loads a normal interstitial.
        if (this.fullScreen && !adCodeId.isNullOrEmpty()) {
            // full screen ad position is available, keep it
        } else if (!adCodeId2.isNullOrEmpty()) {
            adCodeId = adCodeId2
            this.fullScreen = false
        } else {
            logger.e("TencentInstlAd 没有合适的广告位ID")
            onLoadFail()
            return
        }

        logger.d("TencentInstlAd 加载广告位：$adCodeId")
        // Video creatives are set to autoplay muted.
        iad = UnifiedInterstitialAD(activity, adCodeId, this).apply {
            setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .build()
            )
        }
        startLoadTimeoutRunnable()
        // The load call must match the show call in onRenderSuccess; both branch on the same
        // fullScreen flag.
        if (this.fullScreen) {
            iad!!.loadFullScreenAD()
        } else {
            iad!!.loadAD()
        }
    }

    override fun onADClicked() {
        logger.d("TencentInstlAd onADClicked")
        // A click closes the ad and drops the activity before the click is reported.
        iad?.close()
        weakActivity.clear()
        adStateListener?.onClicked()
    }

    override fun onADClosed() {
        logger.d("TencentInstlAd onADClosed")
        adStateListener?.onDismiss()
    }

    override fun onADExposure() {
        logger.d("TencentInstlAd onADExposure")
    }

    override fun onADLeftApplication() {
        logger.d("TencentInstlAd onADLeftApplication")
    }

    override fun onADOpened() {
        logger.d("TencentInstlAd onADOpened")
        // Display time and the show event are recorded when the ad opens, not when it renders.
        saveDisplayTime(true)
        adStateListener?.onShow()
        cancelLoadTimeoutRunnable()
    }

    override fun onADReceive() {
        logger.d("TencentInstlAd onADReceive：eCPMLevel = ${iad?.ecpmLevel}，ECPM = ${iad?.ecpm}")
        // onLoad is reported here and again after a successful render.
        cancelLoadTimeoutRunnable()
        adStateListener?.onLoad()
    }

    override fun onNoAD(error: AdError?) {
        logger.e("TencentInstlAd onNoAD：${ErrorUtil.getDetailErrMsg(error)}")
        onLoadFail()
        saveDisplayTime(ErrorUtil.isNoTryError(error))
    }

    override fun onRenderFail() {
        logger.e("TencentInstlAd onRenderFail")
        onLoadFail()
    }

    override fun onRenderSuccess() {
        logger.d("TencentInstlAd onRenderSuccess")
        val activity = (weakActivity.get() as? Activity) ?: return
        val ad = iad ?: return

        // A missing extra info map or request_id falls back to an empty string before the
        // duplicate check.
        val requestId = (ad.extraInfo?.get("request_id")?.toString()) ?: ""
        // If AdUtil reports this request id as already shown, the ad is dropped as a load failure
        // instead of being shown.
        if (AdUtil.isShown(this, requestId)) {
            logger.e("TencentInstlAd 广告request_id重复")
            onLoadFail()
            return
        }

        // video ad pattern
        if (ad.adPatternType == 2) {
            // Only these ads get this object as media listener, and those callbacks only log.
            ad.setMediaListener(this)
        }

        // The show call must match the load call chosen in doShow.
        if (fullScreen) {
            ad.showFullScreenAD(activity)
        } else {
            ad.show()
        }
        adStateListener?.onLoad()
    }

    /**
     * Video errors are logged only and do not call onLoadFail.
     */
    override fun onVideoError(error: AdError?) {
        logger.e("TencentInstlAd onVideoError：${error?.errorMsg}")
    }

    override fun onVideoCached() {
        logger.d("TencentInstlAd onVideoCached")
    }

    override fun onVideoComplete() {
        logger.d("TencentInstlAd onVideoComplete")
    }

    override fun onVideoInit() {
        logger.d("TencentInstlAd onVideoInit")
    }

    override fun onVideoLoading() {
        logger.d("TencentInstlAd onVideoLoading")
    }

    override fun onVideoPageClose() {
        logger.d("TencentInstlAd onVideoPageClose")
    }

    override fun onVideoPageOpen() {
        logger.d("TencentInstlAd onVideoPageOpen")
    }

    override fun onVideoPause() {
        logger.d("TencentInstlAd onVideoPause")
    }

    override fun onVideoReady(duration: Long) {
        logger.d("TencentInstlAd onVideoReady")
    }

    override fun onVideoStart() {
        logger.d("TencentInstlAd onVideoStart")
    }

    override fun onActivityResume() {
    }

    override fun onActivityStop() {
    }
}
