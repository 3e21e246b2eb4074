/*
 * Loads a splash ad through the SDK's CSJSplashAd API into the given container and turns its
 * callbacks into the base SplashAd's handleCallback(success) and state-listener events. requestAd
 * picks a code id and starts the load. Render success puts the splash view into the container and
 * makes this the splash listener. A close of type 1 finishes at once; other closes go through
 * next(), which works with onActivityStop and onActivityResume to hold back the success callback
 * while the activity is stopped. Load and render failures with code 23 go to onTimeout, and all
 * others go to onError; both report failure.
 */
package com.github.ad.csj

import android.app.Activity
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.SplashAd

class CSJSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    logoHeight: Int,
    logger: AdLogger
) : SplashAd(account, activity, container, logoHeight, logger), TTAdNative.CSJSplashAdListener,
    com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener {
    private val mTTAdNative: TTAdNative

    /**
     * Null until the first resume or stop, false while stopped, and true after a resume or after a
     * close that happened while stopped.
     */
    private var canJump: Boolean? = null
    private var splashAd: com.bytedance.sdk.openadsdk.CSJSplashAd? = null

    init {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
    }

    /**
     * Handles 20001 the same way as the rewarded video ad: the display time is pushed 600000 ms
     * ahead only on the second such error of the day.
     */
    private fun onError(error: CSJAdError?) {
        logger.e("ByteDanceSplashAd onError: ${error?.code}, ${error?.msg}")
        if (error != null
            && error.code == 20001
            && ErrorHandler.handle20001(this)) {
            // 10 分钟内不再展示
            saveDisplayTime(true, System.currentTimeMillis() + 600000)
        }
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    override fun onSplashRenderSuccess(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?) {
        setAd(ad)
        logger.d("ByteDanceSplashAd onSplashAdLoad：${ad?.interactionType}")
        // A null rendered ad reports failure through handleCallback only; the state listener's
        // onLoadFail is not called here.
        if (ad == null) {
            handleCallback(false)
            return
        }
        adStateListener?.onLoad()
        // The container is emptied first so the splash view is its only child.
        container.removeAllViews()
        //把SplashView 添加到ViewGroup中.
        ad.showSplashView(container)
        //splashView事件监听
        ad.setSplashAdListener(this)
    }

    /**
     * Trace: stop sets false, a close then calls next, which sets true and returns; the following
     * resume sees true and calls next again, which now calls handleCallback(true). With no stop
     * before the close, the callback fires right away.
     */
    private fun next() {
        if (canJump == false) {
            canJump = true
            return
        }
        handleCallback(true)
    }

    private fun onAdSkip() {
        logger.d("ByteDanceSplashAd onAdSkip")
        // A skip finishes at once, whatever the value of canJump.
        handleCallback(true)
        adStateListener?.onDismiss()
    }

    private fun onAdTimeOver() {
        logger.d("ByteDanceSplashAd onAdTimeOver")
        next()
        adStateListener?.onDismiss()
    }

    private fun onTimeout() {
        logger.e("ByteDanceSplashAd onTimeout")
        handleCallback(false)
        adStateListener?.onLoadFail()
    }

    private fun setAd(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?) {
        if (splashAd == null) {
            splashAd = ad
        }
    }

    override fun destroy() {}

    /**
     * The check runs before the assignment, so a resume that follows a deferred close delivers the
     * held-back success.
     */
    override fun onActivityResume() {
        if (canJump == true) {
            next()
        }
        canJump = true
    }

    override fun onActivityStop() {
        canJump = false
    }

    override fun onSplashAdClick(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?) {
        setAd(ad)
        logger.d("ByteDanceSplashAd onSplashAdClick")
        adStateListener?.onClicked()
    }

    override fun onSplashAdClose(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?, closeType: Int) {
        setAd(ad)
        logger.d("ByteDanceSplashAd onSplashAdClose，closeType = $closeType")
        if (closeType == 1) {
            //点击跳过 closeType 1
            onAdSkip()
        } else {
            //其他关闭方式按倒计时结束处理
            onAdTimeOver()
        }
    }

    override fun onSplashAdShow(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?) {
        setAd(ad)
        logger.d("ByteDanceSplashAd onAdShow")
        // The display time is saved as soon as the ad shows, not when it closes.
        saveDisplayTime(true)
        adStateListener?.onShow()
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        // Code 23 goes to onTimeout, which reports failure without the 20001 check.
        if (error?.code == 23) {
            onTimeout()
        } else {
            onError(error)
        }
    }

    /**
     * Only records the ad; the view is shown from onSplashRenderSuccess.
     */
    override fun onSplashLoadSuccess(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?) {
        setAd(ad)
        logger.d("ByteDanceSplashAd onSplashLoadSuccess")
    }

    override fun onSplashRenderFail(ad: com.bytedance.sdk.openadsdk.CSJSplashAd?, error: CSJAdError?) {
        setAd(ad)
        if (error?.code == 23) {
            onTimeout()
        } else {
            onError(error)
        }
    }

    override fun requestAd() {
        if (weakActivity.get() == null) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            return
        }
        // Index 1 is preferred and index 0 is used only when index 1 is null, so an empty string
        // at index 1 fails without trying index 0.
        val codeId = account.getSplashCodeId(1)?: account.getSplashCodeId(0)
        if (codeId.isNullOrEmpty()) {
            handleCallback(false)
            adStateListener?.onLoadFail()
            logger.e("ByteDanceSplashAd 没有可用广告位")
            return
        }
        // The same screen width and height (the height comes from the base class) are given in
        // pixels for images and converted to dp for the express view.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(UiUtils.getDisplayScreenWidth(), height)
            .setExpressViewAcceptedSize(
                UiUtils.px2dpF(UiUtils.getDisplayScreenWidth()),
                UiUtils.px2dpF(height)
            ) //期望模板广告的大小，单位dp
            .setAdLoadType(TTAdLoadType.LOAD) //标注本次广告请求为实时加载
            .build()
        mTTAdNative.loadSplashAd(adSlot, this, 5000)
    }
}
