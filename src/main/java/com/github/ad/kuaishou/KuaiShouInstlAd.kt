/*
 * Loads one interstitial or full-screen video ad from KsAdSDK and shows it at once. doShow picks
 * the ad slot: the full-screen slot (index 1) when the fullScreen property is set and that ID is
 * non-empty, otherwise the interstitial slot (index 0). It then parses the ID, starts the load
 * timeout and sends the matching request. On a good load the callbacks cancel the timeout, report
 * onLoad and show the ad. Missing IDs, bad IDs, errors and empty results go to onLoadFail. The
 * activity is held only weakly and is dropped on click or destroy.
 */
package com.github.ad.kuaishou

import android.app.Activity
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

class KuaiShouInstlAd constructor(account: AdAccount, activity: Activity, logger: AdLogger)
        : InstlAd(account, activity, logger) {

    override fun doShow(fullScreen: Boolean) {
        // If the activity is already gone, nothing is loaded and no listener is notified.
        weakActivity.get() ?: return
        val fullScreenPosId = account.getInstlCodeId(1) // 全屏
        val interstitialPosId = account.getInstlCodeId(0) // 插屏
        var posId: String?
        if (this.fullScreen && !fullScreenPosId.isNullOrEmpty()) {
            posId = fullScreenPosId
        } else if (interstitialPosId.isNullOrEmpty().not()) {
            posId = interstitialPosId
            // Clears the property when falling back, so the branch below takes the interstitial
            // path and not the full-screen one.
            this.fullScreen = false
        } else {
            logger.e("KuaiShouInstlAd 没有合适的广告位ID")
            onLoadFail()
            return
        }
        logger.d("KuaiShouInstlAd 加载广告位：${posId}")
        val position: Long
        try {
            // A branch above has set posId to a non-empty ID, so the !! holds. A non-numeric ID
            // fails here, before the timeout starts.
            position = java.lang.Long.parseLong(posId!!)
        } catch (e: Exception) {
            logger.e("KuaiShouInstlAd 广告位ID错误")
            onLoadFail()
            return
        }

        // The timeout starts only after the slot ID has checked out, and a successful load
        // callback cancels it.
        startLoadTimeoutRunnable()
        if (this.fullScreen) {
            // The property picks the slot and the parameter picks the orientation. For example,
            // doShow(false) with the property true gives orientation 2 and showLandscape(true) in
            // requestFullScreenVideo.
            var orientation = 1 // 竖屏
            if (!fullScreen) {
                orientation = 2 // 横屏
            }
            val scene = KsScene.Builder(position)
                .screenOrientation(orientation)//设置视频横竖屏（视频播放时的屏幕方向）
                .build() //此build为必调用方法
            requestFullScreenVideo(scene, fullScreen)
        } else {
            val scene = KsScene.Builder(position).build() //此build为必调用方法
            requestInterstitialAd(scene)
        }

    }

    override fun destroy() {
        // After this, pending load callbacks find no activity and return without showing or
        // reporting anything.
        weakActivity.clear()
    }

    override fun onActivityResume() {

    }

    override fun onActivityStop() {

    }

    /**
     * 插屏
     */
    private fun requestInterstitialAd(scene: KsScene) {
        // If getLoadManager() returns null, no request is sent and no callback will arrive.
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                onLoadFail()
            }

            override fun onRequestResult(adNumber: Int) {
                logger.d("KuaiShouInstlAd onRequestResult：$adNumber")
            }

            override fun onInterstitialAdLoad(adList: List<KsInterstitialAd>?) {
                logger.d("KuaiShouInstlAd onInterstitialAdLoad size: ${adList?.size}")
                if (adList.isNullOrEmpty()) {
                    logger.e("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                // Only the first ad in the list is used.
                val ad = adList[0]
                // If the activity has gone, the load is dropped silently and the timeout is not
                // cancelled here.
                val activity = weakActivity.get() ?: return
                val config = KsVideoPlayConfig.Builder()
                    .videoSoundEnable(false) // 静音播放可以设置为 false
                    .build()
                ad.setAdInteractionListener(object : KsInterstitialAd.AdInteractionListener {

                    override fun onAdClicked() {
                        logger.d("KuaiShouInstlAd onAdClicked")
                        // Dropping the reference on click means this object no longer holds the
                        // activity once the user leaves the ad.
                        weakActivity.clear()
                        adStateListener?.onClicked()
                    }

                    override fun onAdShow() {
                        logger.d("KuaiShouInstlAd onAdShow，ECPM = ${ad.getECPM()}")
                        // The show is recorded as displayed (true) before the listener hears of
                        // it.
                        saveDisplayTime(true)
                        adStateListener?.onShow()
                    }

                    override fun onAdClosed() {
                        logger.d("KuaiShouInstlAd onAdClosed")
                        adStateListener?.onDismiss()
                    }

                    override fun onPageDismiss() {
                        logger.d("KuaiShouInstlAd onPageDismiss")
                    }

                    override fun onVideoPlayError(p0: Int, p1: Int) {
                        logger.e("KuaiShouInstlAd onVideoPlayError：$p0，$p1")
                    }

                    override fun onVideoPlayEnd() {
                        logger.d("KuaiShouInstlAd onVideoPlayEnd")
                    }

                    override fun onVideoPlayStart() {
                        logger.d("KuaiShouInstlAd onVideoPlayStart")
                    }

                    override fun onSkippedAd() {
                        logger.d("KuaiShouInstlAd onSkippedAd")
                    }
                })

                // The order is interaction listener, cancel timeout, onLoad, then show, so the
                // timeout cannot fire for an ad that has loaded.
                cancelLoadTimeoutRunnable()
                adStateListener?.onLoad()
                ad.showInterstitialAd(activity, config)

            }
        })
    }

    /**
     * 全屏视频
     */
    private fun requestFullScreenVideo(scene: KsScene, isVertical: Boolean) {
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {

            override fun onError(code: Int, msg: String?) {
                logger.e("KuaiShouInstlAd onError: $code, $msg")
                onLoadFail()
                // Only for code 40003 is saveDisplayTime(false) also called, after onLoadFail has
                // already run.
                if (code == 40003) {
                    saveDisplayTime(false)
                }
            }

            override fun onFullScreenVideoAdLoad(adList: List<KsFullScreenVideoAd>?) {
                logger.d("KuaiShouInstlAd onFullScreenVideoAdLoad size: ${adList?.size}")
                if (adList.isNullOrEmpty()) {
                    logger.d("KuaiShouInstlAd 没有广告数据")
                    onLoadFail()
                    return
                }
                val ad = adList[0]
                val activity = weakActivity.get() ?: return
                val config = KsVideoPlayConfig.Builder()
                    .showLandscape(!isVertical)
                    .videoSoundEnable(true) // 静音播放可以设置为 false
                    .build()
                // An ad that loaded but reports isAdEnable false counts as a load failure.
                if (ad.isAdEnable) {
                    ad.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onVideoPlayError(code: Int, extra: Int) {
                            logger.e("KuaiShouInstlAd onVideoPlayError：$code，$extra")
                        }

                        override fun onAdClicked() {
                            logger.d("KuaiShouInstlAd onAdClicked")
                            weakActivity.clear()
                            adStateListener?.onClicked()
                        }

                        override fun onPageDismiss() {
                            logger.d("KuaiShouInstlAd onPageDismiss")
                            // On this path, page dismissal is what reports onDismiss; the
                            // interstitial path reports it from onAdClosed.
                            adStateListener?.onDismiss()
                        }

                        override fun onVideoPlayEnd() {
                            logger.d("KuaiShouInstlAd onVideoPlayEnd")
                        }

                        override fun onVideoPlayStart() {
                            logger.d("KuaiShouInstlAd onVideoPlayStart，ECPM = ${ad.getECPM()}")
                            // The full-screen path counts the ad as shown when the video starts
                            // playing.
                            saveDisplayTime(true)
                            adStateListener?.onShow()
                        }

                        override fun onSkippedVideo() {
                            logger.d("KuaiShouInstlAd onSkippedVideo")
                        }
                    })
                    cancelLoadTimeoutRunnable()
                    adStateListener?.onLoad()
                    ad.showFullScreenVideoAd(activity, config)
                } else {
                    logger.d("KuaiShouInstlAd 广告不可用")
                    onLoadFail()
                }
            }

            override fun onFullScreenVideoResult(adList: List<KsFullScreenVideoAd>?) {
                // Only logs; loading and showing are handled in onFullScreenVideoAdLoad.
                logger.d("KuaiShouInstlAd onRewardVideoResult")
            }
        })
    }

}
