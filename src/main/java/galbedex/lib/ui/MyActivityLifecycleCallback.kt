/*
 * Tracks whether the app has gone to the background and posts EventBus string events when that
 * changes. When AppHolder reports the app is no longer in the foreground, onActivityStopped marks
 * the background state and records the time. The next onActivityResumed then posts an
 * enter-foreground event. If ads are allowed and more than five minutes have passed, a splash-ad
 * event is posted first.
 */
package galbedex.lib.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.github.lorsavan.base.AppHolder
import galbedex.lib.MKMP
import org.greenrobot.eventbus.EventBus

/**
 * 这里就简单写了通过onStop（页面已不可见回调）来判断页面是前台还是后台
 * 实际上还需要考虑其他类型的后台应用方式，比如用户在应用内打开外部程序，
 * 比如用户和应用内建WebView交互等，都会出现onStop被调起，但应用程序还没退到后台
 */
class MyActivityLifecycleCallback(private val mkmp: MKMP) : Application.ActivityLifecycleCallbacks {
    /**
     * This starts as true, so the first resume after launch posts no foreground event.
     */
    private var isLateStateForeground = true
    private var leftForegroundTime = 0L
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (!isLateStateForeground) {
            // 5 * 60 * 1000L is 300000 ms. With a stop at t=0, a resume at t=300001 posts the ad
            // event, but a resume at t=300000 does not.
            if (mkmp.canShowAd() && System.currentTimeMillis() - leftForegroundTime > 5 * 60 * 1000L) {
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_SHOW_SPLASH_AD")//从任意页面进入app都触发
            }
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_ENTER_FOREGROUND")
        }
        leftForegroundTime = System.currentTimeMillis()
        // The flag is reset, so later resumes while the app stays in the foreground post nothing.
        isLateStateForeground = true
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (!AppHolder.getInstance().isAppOnForeground()) {//应用关闭了，不再回到前台，不再处理
            isLateStateForeground = false
            leftForegroundTime = System.currentTimeMillis()
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_BACK_TO_BACKGROUND")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
     
    }
}
