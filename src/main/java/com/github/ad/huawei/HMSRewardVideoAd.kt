/*
 * Loads an HMS rewarded video, shows it as soon as it has loaded, and turns the outcome into a
 * finish or abort callback. loadAndShow fails early on a missing code id or while
 * ErrorHandler.isErrLimited holds; otherwise it starts the load timeout, shows the loading dialog
 * and calls loadAd. After the load, show runs with a status listener that dismisses the dialog
 * when the ad opens and sets the reward flag when the SDK grants a reward. On close, that listener
 * reports finish or abort on the UI thread according to the flag.
 */
package com.github.ad.huawei

import android.app.Activity

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.RewardVideoAd
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener

class HMSRewardVideoAd(
    account: AdAccount,
    activity: Activity,
    loadDialog: ILoadingDialog,
    logger: AdLogger,
    private val debug: Boolean
) : RewardVideoAd(account, activity, loadDialog, logger) {

    private fun getCodeId(): String? {
        // Uses the fixed test id in debug, and otherwise the account's id, with an empty value
        // turned into null.
        return if (debug) "testx9dtjwj8hp" else (account.getRewardVideoCodeId(0).takeIf { !it.isNullOrEmpty() })
    }

    override fun destroy() {
        // Only drops the Activity reference; no RewardAd is kept in a field, so nothing else is
        // released.
        weakActivity.clear()
    }

    override fun loadAndShow(vertical: Boolean) {
        // Returns without any callback when the Activity is gone.
        val activity = weakActivity.get() as? Activity ?: return
        val codeId = getCodeId()
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSRewardVideoAd 没有可用广告位")
        } else if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSRewardVideoAd 请求失败错误还在时效中")
        } else {
            RewardAd(activity, codeId).apply {
                // The timer and the dialog start before the request; the timer is cancelled when
                // the ad loads and the dialog is dismissed when it opens.
                startLoadTimeoutRunnable()
                loadDialog.show()
                loadAd(
                    AdParam.Builder().build(),
                    object : RewardAdLoadListener() {
                        override fun onRewardedLoaded() {
                            cancelLoadTimeoutRunnable()
                            adStateListener?.onLoad()
                            // When isLoaded is false after the load callback, nothing further
                            // happens: no show and no failure report.
                            if (isLoaded) {
                                weakActivity.get()?.let {
                                    // Local to this show call, it records whether the ad actually
                                    // opened, so a close without an open saves no display time.
                                    var shown = false
                                    show(it, object : RewardAdStatusListener() {
                                        override fun onRewardAdOpened() {
                                            logger.d("HMSRewardVideoAd onRewardAdOpened")
                                            loadDialog.dismiss()
                                            adStateListener?.onShow()
                                            shown = true
                                        }

                                        override fun onRewardAdFailedToShow(code: Int) {
                                            logger.e("HMSRewardVideoAd onRewardAdFailedToShow，code = $code")
                                            onLoadFail()
                                        }

                                        override fun onRewardAdClosed() {
                                            logger.d("HMSRewardVideoAd onRewardAdClosed")
                                            if (shown) {
                                                saveDisplayTime(true)
                                            }
                                            // When isFailed is set, the close stops after saving
                                            // the display time, with no dismiss and no callback.
                                            if (isFailed) {
                                                return
                                            }
                                            adStateListener?.onDismiss()
                                            // The result is posted to the UI thread; if the
                                            // Activity is gone by then, neither finish nor abort
                                            // is sent.
                                            weakActivity.get()?.runOnUiThread {
                                                if (this@HMSRewardVideoAd.reward) {
                                                    callback?.onFinish(this@HMSRewardVideoAd)
                                                } else {
                                                    callback?.onAbort(this@HMSRewardVideoAd)
                                                }
                                            }
                                        }

                                        override fun onRewarded(rewardItem: Reward?) {
                                            logger.d("HMSRewardVideoAd onRewarded")
                                            // This is the only place a reward is marked, and it
                                            // decides between finish and abort on close.
                                            this@HMSRewardVideoAd.reward = true
                                        }
                                    })
                                }
                            }
                        }

                        override fun onRewardAdFailedToLoad(code: Int) {
                            logger.e("HMSRewardVideoAd onRewardAdFailedToLoad，code = $code")
                            onLoadFail()
                        }
                    }
                )
            }
        }
    }
}
