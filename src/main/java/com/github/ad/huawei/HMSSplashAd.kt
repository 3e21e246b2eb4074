/*
 * Shows an HMS splash ad in the given container and reports through handleCallback: true when the
 * splash ends, false on a failure or after a five-second timeout. requestAd adds a SplashView to
 * the container, locks the Activity's orientation, loads the ad with the current orientation and
 * then posts the timeout. The Activity lifecycle methods forward pause and resume to the view. The
 * hasPaused flag decides whether a dismissal or a restart calls handleCallback(true).
 */
package com.github.ad.huawei

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.SplashAd
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashAdDisplayListener
import com.huawei.hms.ads.splash.SplashView

class HMSSplashAd(
    account: AdAccount,
    activity: Activity,
    container: ViewGroup,
    height: Int,
    logger: AdLogger,
    private val debug: Boolean
) : SplashAd(account, activity, container, height, logger) {

    /**
     * Kept so that the lifecycle calls and destroy reach the view; it stays null until requestAd
     * builds one.
     */
    private var splashView: SplashView? = null

    private fun getCodeId(): String? {
        return if (debug) "testd7c5cewoj6" else (account.getSplashCodeId(0).takeIf { !it.isNullOrEmpty() })
    }

    /**
     * Any configuration that is not landscape, including an undefined one, is treated as portrait.
     */
    private fun getScreenOrientation(activity: Activity): Int {
        val configuration = activity.resources.configuration
        return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Set when next has run or the Activity has stopped; while set it blocks next, so a dismissal
     * that arrives while the Activity is stopped is held until onActivityRestart.
     */
    private var hasPaused = false

    private fun next() {
        if (!hasPaused) {
            hasPaused = true
            handleCallback(true)
        }
    }

    override fun destroy() {
        splashView?.destroyView()
    }

    override fun onActivityPause() {
        splashView?.pauseView()
    }

    override fun onActivityRestart() {
        // A restart always ends the splash: the flag is cleared and next calls
        // handleCallback(true), whether or not the ad was dismissed.
        hasPaused = false
        next()
    }

    override fun onActivityResume() {
        splashView?.resumeView()
    }

    override fun onActivityStop() {
        hasPaused = true
    }

    /**
     * Removed only in onAdShowed, so a splash that has not shown within five seconds reports
     * false.
     */
    private val timeoutRunnable = Runnable {
        logger.d("HMSSplashAd 加载超时")
        handleCallback(false)
    }

    override fun requestAd() {
        val activity = weakActivity.get() as? Activity
        // With no Activity only handleCallback(false) is called, and adStateListener is not told
        // of a failure, unlike in the two checks below.
        if (activity == null) {
            handleCallback(false)
        } else {
            val codeId = getCodeId()
            if (codeId == null) {
                handleCallback(false)
                adStateListener?.onLoadFail()
                logger.e("HMSSplashAd 没有可用广告位")
            } else if (ErrorHandler.isErrLimited(this)) {
                handleCallback(false)
                adStateListener?.onLoadFail()
                logger.e("HMSSplashAd 请求失败错误还在时效中")
            } else {
                SplashView(activity).let {
                    splashView = it
                    it.setAdDisplayListener(object : SplashAdDisplayListener() {
                        override fun onAdShowed() {
                            logger.d("HMSSplashAd onAdShowed")
                            handler.removeCallbacks(timeoutRunnable)
                            saveDisplayTime(true)
                            adStateListener?.onShow()
                        }

                        override fun onAdClick() {
                            logger.d("HMSSplashAd onAdClick")
                            adStateListener?.onClicked()
                        }
                    })
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // Locks the Activity's orientation before the load, which is given the
                    // orientation read from the configuration.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    it.setAudioFocusType(1)
                    it.load(codeId, getScreenOrientation(activity), AdParam.Builder().build(), object : SplashView.SplashAdLoadListener() {
                        override fun onAdLoaded() {
                            logger.d("HMSSplashAd onAdLoaded")
                            adStateListener?.onLoad()
                        }

                        override fun onAdFailedToLoad(retCode: Int) {
                            logger.e("HMSSplashAd onAdFailedToLoad: $retCode")
                            handleCallback(false)
                            adStateListener?.onLoadFail()
                        }

                        override fun onAdDismissed() {
                            logger.d("HMSSplashAd onAdDismissed")
                            next()
                        }
                    })
                    // 5 * 1000 ms is five seconds, counted from the moment load is called.
                    handler.postDelayed(timeoutRunnable, 5 * 1000)
                }
            }
        }
    }
}
