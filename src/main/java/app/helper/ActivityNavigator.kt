/*
 * Launches the app's screens. Each open method builds an Intent, adding extras where needed, and
 * hands it to one of the startActivity or startActivityForResult overloads. Those overloads share
 * lastLaunchTimes and ActivityManager's registry of open activities. A launch is dropped if its
 * target was started less than 600 ms ago or is still open, and only launches that actually happen
 * record a timestamp.
 */
package app.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ActivityManager
import app.util.ContextUtils
import com.github.pelrivio.login.LoginUtil
import xyz.talvenor.liddhe.ui.WebViewActivity
import xyz.talvenor.liddhe.ui.feedback.FeedbackActivity
import xyz.talvenor.liddhe.ui.login.LoginActivity
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.pay.PayActivity
import xyz.talvenor.liddhe.ui.pickup.AMapPickupPointActivity
import xyz.talvenor.liddhe.ui.pickup.TencentMapPickupPointActivity
import xyz.talvenor.liddhe.ui.settings.HelpActivity
import xyz.talvenor.liddhe.ui.settings.PrivacySettingsActivity
import xyz.talvenor.liddhe.ui.settings.SettingsActivity
import xyz.talvenor.liddhe.ui.share.BindActivity
import xyz.talvenor.liddhe.ui.splash.SplashActivity
import xyz.talvenor.liddhe.ui.splash.SplashAdActivity

object ActivityNavigator {
    /**
     * Maps an activity class name to the wall-clock millis of its last launch through this object.
     * A name with no entry counts as 0, so its first launch always passes the interval check.
     */
    private val lastLaunchTimes = HashMap<String, Long>()

    /**
     * Asks ActivityManager to finish the activity registered under LoginActivity's class name.
     */
    fun finishLoginActivity() {
        ActivityManager.getInstance().finishActivity(LoginActivity::class.java.name)
    }

    fun openBindActivity(context: Context) {
        startActivity(context, BindActivity::class.java)
    }

    fun openFeedbackActivity(context: Context) {
        startActivity(context, FeedbackActivity::class.java)
    }

    fun openHelpActivity(context: Context) {
        startActivity(context, HelpActivity::class.java)
    }

    /**
     * forcedToLogout reaches LoginActivity as the forced_to_logout extra. A non-Activity context
     * has no task of its own, so the intent gets FLAG_ACTIVITY_NEW_TASK and is started from that
     * context. An Activity context starts it in the caller's task. Either way it goes through the
     * debounced startActivity(Context, Intent), so nothing happens while LoginActivity is open.
     */
    fun openLoginActivity(context: Context, forcedToLogout: Boolean = false) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("forced_to_logout", forcedToLogout)
        var currentContext: Context? = if (context is Activity) {
            context
        } else {
            ActivityManager.getInstance().currentContext()
        }
        if (context !is Activity) {
            currentContext = ContextUtils.unwrap(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentContext = context
        }
        startActivity(currentContext!!, intent)
    }

    /**
     * Signs the user out and opens the login screen.
     */
    fun logout(context: Context) {
        LoginUtil.logout()
        openLoginActivity(context)
    }

    /**
     * Handles the context the same way as openLoginActivity: a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK and starts MainActivity itself.
     */
    fun openMainActivity(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        var currentContext: Context? = if (context is Activity) {
            context
        } else {
            ActivityManager.getInstance().currentContext()
        }
        if (context !is Activity) {
            currentContext = ContextUtils.unwrap(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            currentContext = context
        }
        startActivity(currentContext!!, intent)
    }

    fun openPayActivity(context: Context) {
        startActivity(context, PayActivity::class.java)
    }

    /**
     * Picks the AMap picker when AppHelper reports Gaode support, otherwise the Tencent picker
     * when Tencent is supported. If neither is supported, nothing starts and no result arrives for
     * requestCode.
     */
    fun openPickupPointForResult(fragment: Fragment, requestCode: Int) {
        if (AppHelper.isGaodeSupported()) {
            val intent = Intent(
                fragment.requireContext(), AMapPickupPointActivity::class.java
            )
            startActivityForResult(fragment, intent, requestCode)
        } else if (AppHelper.isTencentSupported()) {
            val intent = Intent(
                fragment.requireContext(), TencentMapPickupPointActivity::class.java
            )
            startActivityForResult(fragment, intent, requestCode)
        }
    }

    fun openPrivacySettingsActivity(context: Context) {
        startActivity(context, PrivacySettingsActivity::class.java)
    }

    fun openSettingsActivity(context: Context) {
        startActivity(context, SettingsActivity::class.java)
    }

    fun openSplashAdActivity(context: Context, showCustomSplashOnly: Boolean = false) {
        // Shows the ad splash only while no SplashActivity is registered as open, so it is never
        // started on top of one.
        if (ActivityManager.getInstance().getActivity(SplashActivity::class.java.name) == null) {
            val intent = Intent(context, SplashAdActivity::class.java)
            intent.putExtra("show_custom_splash_only", showCustomSplashOnly)
            startActivity(context, intent)
        }
    }

    fun openWebViewActivity(
        context: Context, url: String, title: String, canOpenInBrowser: Boolean = false
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("can_open_in_browser", canOpenInBrowser)
        startActivity(context, intent)
    }

    /**
     * True when ActivityManager finds no activity registered under this class name.
     */
    fun isActivityNotOpen(name: String): Boolean {
        return ActivityManager.getInstance().getActivity(name) == null
    }

    // Skips a launch if the same activity was started less than 600 ms ago or is already open
    fun startActivity(context: Context, cls: Class<*>) {
        val lastLaunchTime = lastLaunchTimes[cls.name] ?: 0L
        // For example, a launch at t=10000 ms stores 10000. A call at 10400 gives 400 < 600 and is
        // skipped, while one at 10700 gives 700 and proceeds if the activity is no longer open.
        // Skipped calls write no timestamp, so they don't extend the window.
        if (System.currentTimeMillis() - lastLaunchTime >= 600) {
            if (isActivityNotOpen(cls.name)) {
                context.startActivity(Intent(context, cls))
                lastLaunchTimes[cls.name] = System.currentTimeMillis()
            }
        }
    }

    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        // The debounce key is the intent's explicit component. An implicit intent with no
        // component returns here silently and is never launched.
        val name = intent.component?.className ?: return
        val lastLaunchTime = lastLaunchTimes[name] ?: 0L
        if (System.currentTimeMillis() - lastLaunchTime >= 600) {
            if (isActivityNotOpen(name)) {
                fragment.startActivityForResult(intent, requestCode)
                lastLaunchTimes[name] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Applies the same 600 ms and already-open checks as the Class overload, keyed on the
     * component class name, so extras set by the open methods are kept.
     */
    fun startActivity(context: Context, intent: Intent) {
        val name = intent.component?.className ?: return
        val lastLaunchTime = lastLaunchTimes[name] ?: 0L
        if (System.currentTimeMillis() - lastLaunchTime >= 600) {
            if (isActivityNotOpen(name)) {
                context.startActivity(intent)
                lastLaunchTimes[name] = System.currentTimeMillis()
            }
        }
    }

    /**
     * Activity-hosted counterpart of the Fragment overload; the result is delivered to the
     * activity for requestCode.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val name = intent.component?.className ?: return
        val lastLaunchTime = lastLaunchTimes[name] ?: 0L
        if (System.currentTimeMillis() - lastLaunchTime >= 600) {
            if (isActivityNotOpen(name)) {
                activity.startActivityForResult(intent, requestCode)
                lastLaunchTimes[name] = System.currentTimeMillis()
            }
        }
    }
}
