/*
 * Requests a rewarded video from the Bytedance ad SDK and plays it as soon as the SDK reports it
 * cached, turning the SDK's callbacks into the base RewardVideoAd's loading dialog, state-listener
 * events and finish or abort callback. loadAndShow builds the AdSlot, starts the load, shows the
 * dialog and starts the load timeout. onRewardVideoAdLoad cancels that timeout, and
 * onRewardVideoCached registers this object as interaction and download listener, then shows the
 * video. onVideoComplete and onRewardArrived set the reward flag that onAdClose reads to choose
 * between onFinish and onAbort. Errors go through onError, which may push the next allowed display
 * time forward via ErrorHandler before reporting onLoadFail.
 */
package com.github.ad.csj

import android.app.Activity
import android.os.Bundle

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.RewardVideoAd

class CSJRewardVideoAd : RewardVideoAd,
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener,
    TTAppDownloadListener {
    private val mTTAdNative: TTAdNative
    /**
     * First non-null ad reported by a load or cache callback; destroy releases it through its
     * mediation manager.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    constructor(
        account: AdAccount,
        activity: Activity,
        loadDialog: ILoadingDialog,
        logger: AdLogger
    ) : super(account, activity, loadDialog, logger) {
        val mTTAdManager = TTAdSdk.getAdManager()
        mTTAdNative = mTTAdManager.createAdNative(activity.applicationContext)
    }

    /**
     * A null argument leaves the field empty so a later callback can still fill it, while a
     * different ad arriving after the first one is ignored.
     */
    private fun setAd(ad: TTRewardVideoAd?) {
        if (rewardVideoAd == null) {
            rewardVideoAd = ad
        }
    }

    override fun destroy() {
        rewardVideoAd?.mediationManager?.destroy()
    }

    override fun loadAndShow(verticalAd: Boolean) {
        // With the activity gone this returns without onLoadFail, dialog or timeout, so no failure
        // is reported.
        weakActivity.get() ?: return
        // Only the code id at index 0 is used; null or empty fails at once without starting a
        // request.
        val codeId = account.getRewardVideoCodeId(0)
        if (codeId.isNullOrEmpty()) {
            onLoadFail()
            logger.e("ByteDanceRewardVideoAd 没有可用广告位")
            return
        }
        try {
            // The screen width and height in pixels go through UiUtils.px2dpF because the express
            // view size is expected in dp, as the inline comment says.
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(  // 期望模板渲染的view大小，单位dp
                    UiUtils.px2dpF(UiUtils.getDisplayScreenWidth()),
                    UiUtils.px2dpF(UiUtils.getDisplayScreenHeight())
                )
                .setUserID("user123") //用户id
                .setOrientation(if (verticalAd) 1 else 2) //期望视频的播放方向：1 竖屏，2 横屏
                .build()
            // The dialog and timeout start only after the request call returns; if building the
            // slot or the request throws, the catch reports failure with no dialog shown.
            mTTAdNative.loadRewardVideoAd(adSlot, this as TTAdNative.RewardVideoAdListener)
            loadDialog.show()
            startLoadTimeoutRunnable()
            logger.d("ByteDanceRewardVideoAd 开始请求广告")
        } catch (e: Exception) {
            onLoadFail()
        }
    }

    override fun onActivityResume() {}

    override fun onActivityStop() {}

    /**
     * The state listener's onDismiss fires even after a failure, but the finish or abort callback
     * is skipped once isFailed is set; otherwise it is posted to the UI thread.
     */
    override fun onAdClose() {
        logger.d("ByteDanceRewardVideoAd onAdClose")
        loadDialog.dismiss()
        // The display time is saved only if onAdShow ran, because only that callback sets isShown.
        if (isShown) {
            saveDisplayTime(true)
        }
        adStateListener?.onDismiss()
        if (isFailed) {
            return
        }
        weakActivity.get()?.runOnUiThread {
            if (reward) {
                callback?.onFinish(this)
            } else {
                callback?.onAbort(this)
            }
        }
    }

    override fun onAdShow() {
        logger.d("ByteDanceRewardVideoAd onAdShow")
        loadDialog.dismiss()
        adStateListener?.onShow()
        isShown = true
    }

    override fun onAdVideoBarClick() {
        logger.d("ByteDanceRewardVideoAd onAdVideoBarClick")
        adStateListener?.onClicked()
    }

    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
    }

    override fun onError(code: Int, message: String?) {
        logger.e("ByteDanceRewardVideoAd onError: $code, $message")
        // Only the second 20001 error on the same calendar day, as counted by ErrorHandler, blocks
        // display until 600000 ms from now; the first one is only recorded, and onLoadFail runs
        // either way.
        if (code == 20001
            && ErrorHandler.handle20001(this)) {
            // 10 分钟内不再展示
            saveDisplayTime(true, System.currentTimeMillis() + 600000)
        }
        onLoadFail()
    }

    override fun onIdle() {}

    override fun onInstalled(fileName: String?, appName: String?) {}

    override fun onRewardArrived(
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?
    ) {
        logger.d("ByteDanceRewardVideoAd onRewardArrived")
        // This overwrites the flag, so an invalid reward reported after onVideoComplete turns a
        // finish back into an abort.
        reward = isRewardValid
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
        logger.d("ByteDanceRewardVideoAd onRewardVerify: $rewardVerify, $rewardAmount, $rewardName, $errorCode, $errorMsg")
    }

    /**
     * Loading alone shows nothing; the video is played only from onRewardVideoCached.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        setAd(ad)
        logger.d("ByteDanceRewardVideoAd onRewardVideoAdLoad")
        cancelLoadTimeoutRunnable()
        loadDialog.dismiss()
        adStateListener?.onLoad()
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVideoCached() {}

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        setAd(ad)
        logger.d("ByteDanceRewardVideoAd onRewardVideoCached")
        loadDialog.dismiss()
        // If the activity is gone or the ad is null, nothing is shown and no failure is reported,
        // though the dialog is already dismissed.
        val activity = weakActivity.get() ?: return
        if (ad == null) {
            return
        }
        // Both listeners must be set before showing so that close, reward and click events reach
        // this object.
        ad.setRewardAdInteractionListener(this)
        ad.setDownloadListener(this)
        ad.showRewardVideoAd(
            activity,
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            "scenes"
        )
    }

    override fun onSkippedVideo() {
        logger.d("ByteDanceRewardVideoAd onSkippedVideo")
    }

    override fun onVideoComplete() {
        // Completing the video is enough to count as rewarded, whatever onRewardArrived reports
        // before it.
        reward = true
        logger.d("ByteDanceRewardVideoAd onVideoComplete")
    }

    override fun onVideoError() {
        logger.e("ByteDanceRewardVideoAd onVideoError")
        // Failure is reported only while the activity is alive; the dialog is dismissed in both
        // cases.
        if (weakActivity.get() != null) {
            onLoadFail()
        }
        loadDialog.dismiss()
    }
}
