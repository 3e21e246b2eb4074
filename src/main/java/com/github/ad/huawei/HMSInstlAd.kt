/*
 * Loads and shows a Huawei interstitial in one step when doShow is called. It applies the same
 * slot check and error-window check as the banner, then creates an InterstitialAd and shows it
 * from onAdLoaded. onAdOpened counts as the display: it saves the display time, cancels the load
 * timeout and reports onShow. The activity is held weakly, and destroy or a click clears it, which
 * stops later shows.
 */
package com.github.ad.huawei

import android.app.Activity
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.InstlAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd

class HMSInstlAd(
    account: AdAccount,
    activity: Activity,
    logger: AdLogger,
    private val debug: Boolean
) : InstlAd(account, activity, logger) {
    /**
     * Debug mode uses a fixed test slot. Otherwise the account's first interstitial slot is used,
     * and a null or empty id counts as none.
     */
    private val codeId: String? get() {
        return if (debug) {
            "teste9ih9j0rc3"
        } else {
            val id = account.getInstlCodeId(0)
            if (id != null && id.isNotEmpty()) {
                id
            } else null
        }
    }

    override fun destroy() {
        weakActivity.clear()
    }

    override fun doShow(vertical: Boolean) {
        // If the activity is already gone, this returns without reporting a failure.
        val activity = weakActivity.get() as? Activity ?: return
        val codeId = codeId
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSInstlAd 没有可用广告位")
            return
        }
        if(ErrorHandler.isErrLimited(this)){
            onLoadFail()
            logger.e("HMSInstlAd 请求失败错误还在时效中")
            return
        }
        // A new InterstitialAd is built on every call, so each doShow makes a fresh request.
        val insertAd = InterstitialAd(activity)
        insertAd.adId = codeId
        insertAd.adListener = object : AdListener() {
            override fun onAdClicked() {
                weakActivity.clear()
                adStateListener?.onClicked()
            }

            override fun onAdClosed() {
                logger.d("HMSInstlAd onAdClosed")
                adStateListener?.onDismiss()
            }

            override fun onAdFailed(errorCode: Int) {
                logger.e("HMSInstlAd onAdFailed：$errorCode")
                onLoadFail()
            }

            override fun onAdImpression() {
                logger.d("HMSInstlAd onAdImpression")
            }

            override fun onAdLeave() {
                logger.d("HMSInstlAd onAdLeave")
            }

            override fun onAdLoaded() {
                logger.d("HMSInstlAd onAdLoaded")
                adStateListener?.onLoad()
                // The activity is read again at show time. If it was cleared or collected during
                // loading, the loaded ad is not shown.
                if (insertAd.isLoaded) {
                    val activityInner = weakActivity.get() as? Activity ?: return
                    insertAd.show(activityInner)
                }
            }

            override fun onAdOpened() {
                logger.d("HMSInstlAd onAdOpened")
                saveDisplayTime(true)
                cancelLoadTimeoutRunnable()
                adStateListener?.onShow()
            }
        }
        // The timeout starts before loadAd and runs until onAdOpened cancels it.
        startLoadTimeoutRunnable()
        insertAd.loadAd(AdParam.Builder().build())
    }

}
