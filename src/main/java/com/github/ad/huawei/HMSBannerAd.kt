/*
 * Shows a Huawei banner inside the given container. A missing slot id or an active error window
 * from ErrorHandler makes the load fail at once. Otherwise it replaces any earlier view with a new
 * BannerView, picks a size at random, connects the SDK callbacks to the base class's listener and
 * timeout, starts the timeout and requests the ad. destroy detaches and releases whatever view is
 * current.
 */
package com.github.ad.huawei

import android.app.Activity
import android.view.ViewGroup
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.BannerAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import java.util.Random

class HMSBannerAd (
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logger: AdLogger,
    private val debug: Boolean
) : BannerAd(account, activity, container, logger) {
    private var bannerView: BannerView? = null

    /**
     * Debug mode uses a fixed test slot. Otherwise the account's first banner slot is used, and a
     * null or empty id counts as none.
     */
    private val codeId: String? get() {
        return if (debug) {
            "testw6vs28auh3"
        } else {
            val id = account.getBannerCodeId(0)
            if (id != null && id.isNotEmpty()) {
                id
            } else null
        }
    }

    override fun destroy() {
        bannerView?.let {
            container.removeView(it)
            it.destroy()
        }
        bannerView = null
    }

    override fun load() {
        // If the activity is gone, this returns without calling onLoadFail, so no failure is
        // reported.
        val activity = weakActivity.get() as? Activity ?: return
        val codeId = codeId
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSBannerAd 没有可用广告位")
            return
        }
        if(ErrorHandler.isErrLimited(this)){
            onLoadFail()
            logger.e("HMSBannerAd 请求失败错误还在时效中")
            return
        }
        // Releasing the old view and clearing the container means repeated loads leave only one
        // banner in it.
        bannerView?.destroy()
        container.removeAllViews()
        val banner = BannerView(activity)
        bannerView = banner
        banner.adId = codeId
        banner.setBannerRefresh(60L)
        //随机选择广告尺寸
        val adSize = if(Random().nextInt(1000) > 200){
            BannerAdSize.BANNER_SIZE_360_57
        }else{
            BannerAdSize.BANNER_SIZE_360_144
        }
        banner.bannerAdSize = adSize
        //bannerView 添加到广告容器中
        container.addView(banner)
        // This flag is local to one load, so onShow and the display time are reported once even if
        // onAdImpression fires again.
        var isShown = false
        banner.adListener = object : AdListener(){
            override fun onAdClicked() {
                adStateListener?.onClicked()
            }

            override fun onAdClosed() {
                logger.d("HMSBannerAd onAdClosed")
                // The view is only removed from the container here, not destroyed, so destroy can
                // still release it later.
                bannerView?.let {
                    container.removeView(it)
                }
                adStateListener?.onDismiss()
            }

            override fun onAdFailed(errorCode: Int) {
                logger.e("HMSBannerAd onAdFailed：$errorCode")
                onLoadFail()
            }

            override fun onAdImpression() {
                logger.d("HMSBannerAd onAdImpression")
                if(!isShown){
                    // The timeout is cancelled at impression, not at onAdLoaded, so a banner that
                    // loads but is never shown can still time out.
                    cancelLoadTimeoutRunnable()
                    saveDisplayTime(true)
                    adStateListener?.onShow()
                }
                isShown = true
            }

            override fun onAdLeave() {
                logger.d("HMSBannerAd onAdLeave")
            }

            override fun onAdLoaded() {
                logger.d("HMSBannerAd onAdLoaded")
                adStateListener?.onLoad()
            }

            override fun onAdOpened() {
                logger.d("HMSBannerAd onAdOpened")
            }

        }
        val adParam = AdParam.Builder().build()
        // The timeout starts right before the request, so it covers the whole load.
        startLoadTimeoutRunnable()
        banner.loadAd(adParam)
    }

}
