/*
 * Detects when the whole app leaves and re-enters the foreground from activity lifecycle
 * callbacks, and announces each change as a string event on the default EventBus. A stop that
 * leaves no activity in front records the time and marks the app as backgrounded. The next resume
 * then posts the foreground event, preceded by a splash-ad event when that is allowed.
 */
package galbedex.lib.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.ActivityManager

import galbedex.lib.MKMP

import org.greenrobot.eventbus.EventBus

class ForegroundTracker(val mkmp: MKMP) : Application.ActivityLifecycleCallbacks {
    var isResumed = true
        private set
    private var backgroundTimestamp = 0L

    override fun onActivityResumed(activity: Activity) {
        if (!isResumed) {
            // 切换到前台
            if (mkmp.canShowAd() && System.currentTimeMillis() - backgroundTimestamp > 5 * 60 * 1000) {
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")
            }
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_ENTER_FOREGROUND")
        }

        backgroundTimestamp = System.currentTimeMillis()
        isResumed = true
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        val stackFront = ActivityManager.getInstance().isAppForeground()
        if (!stackFront) {
            // 切换到后台
            isResumed = false
            backgroundTimestamp = System.currentTimeMillis()
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
