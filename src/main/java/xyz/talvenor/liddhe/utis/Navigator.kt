/*
 * Opens the app's screens from one place, and most launches go through a guard that skips the
 * start when AppHolder already tracks an activity of the target class. Callers may pass any
 * Context. The login and main paths add FLAG_ACTIVITY_NEW_TASK when it is not an Activity, and
 * login also finishes the other tracked activities. Result-returning screens are started from an
 * Activity or Fragment so the result comes back to that caller.
 */
package xyz.talvenor.liddhe.utis

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.UiUtils

import galbedex.lib.utils.AppUtils

import xyz.talvenor.liddhe.ui.WebViewActivity
import xyz.talvenor.liddhe.ui.feedback.FeedbackActivity
import xyz.talvenor.liddhe.ui.login.LoginActivity
import xyz.talvenor.liddhe.ui.main.MainActivity
import xyz.talvenor.liddhe.ui.main.OppoMainActivity
import xyz.talvenor.liddhe.ui.mock.ShowSmsActivity
import xyz.talvenor.liddhe.ui.pay.PayActivity
import xyz.talvenor.liddhe.ui.pickup.PickupPointActivity
import xyz.talvenor.liddhe.ui.search.SearchAddressActivity
import xyz.talvenor.liddhe.ui.settings.HelpActivity
import xyz.talvenor.liddhe.ui.settings.PermissionMgrActivity
import xyz.talvenor.liddhe.ui.settings.SettingsActivity
import xyz.talvenor.liddhe.ui.share.BindActivity
import xyz.talvenor.liddhe.ui.splash.SplashActivity
import xyz.talvenor.liddhe.ui.splash.SplashAdActivity

object Navigator {

    /**
     * True when AppHolder holds no activity registered under this fully qualified class name, and
     * the duplicate checks below rely on it.
     */
    private fun isActivityAbsent(activityClassName: String): Boolean {
        return AppHolder.getInstance().getActivity(activityClassName) == null
    }

    fun startBindActivity(context: Context) {
        startActivityIfAbsent(context, BindActivity::class.java)
    }

    fun startFeedbackActivity(context: Context) {
        startActivityIfAbsent(context, FeedbackActivity::class.java)
    }

    fun startHelpActivity(context: Context) {
        startActivityIfAbsent(context, HelpActivity::class.java)
    }

    fun startLoginActivity(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)

        val isActivity = context is Activity
        var activity: Context? = if (isActivity) context else AppHolder.getInstance().topActivity
        var newCtx = context
        if (!isActivity) {
            activity = UiUtils.getActivityByContext(context)
            // Starting an activity from a non-Activity context, such as the application, requires
            // a new-task flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            newCtx = activity!!
        }

        startActivitySafely(
            newCtx,
            intent
        )

        // Finishes the other tracked activities while keeping LoginActivity, and this runs even
        // when the guard skipped the launch because one already exists.
        AppHolder.getInstance().finishAllWithout(LoginActivity::class.java.name)
    }

    fun startMainActivity(
        context: Context
    ) {
        val channel = AppUtils.getChannel()
        // Four channels get OppoMainActivity, and any other value, including null, gets
        // MainActivity. For example, channel "vivo" opens OppoMainActivity, while "huawei" opens
        // MainActivity.
        val mainActivity =
            if (
                "aliapp" == channel
                || "oppo" == channel
                || "vivo" == channel
                || "baidu" == channel
            ) OppoMainActivity::class.java else MainActivity::class.java
        val intent =
            Intent(context,
                mainActivity)

        val isActivity = context is Activity
        var activity: Context? = if (isActivity) context else AppHolder.getInstance().topActivity
        var newCtx = context
        if (!isActivity) {
            activity = UiUtils.getActivityByContext(context)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            newCtx = activity!!
        }

        startActivitySafely(
            newCtx,
            intent
        )
    }

    fun startPayActivity(context: Context) {
        startActivityIfAbsent(context, PayActivity::class.java)
    }

    fun startPermissionMgrActivity(context: Context) {
        startActivityIfAbsent(context, PermissionMgrActivity::class.java)
    }

    fun startPickupPointActivityForResult(
        fragment: Fragment,
        requestCode: Int
    ) {
        startFragmentActivityForResultSafely(
            fragment,
            Intent(
                fragment.requireContext(),
                PickupPointActivity::class.java
            ), requestCode
        )
    }

    fun startSearchAddressActivityForResult(
        activity: Activity,
        requestCode: Int
    ) {
        startActivityForResultSafely(
            activity,
            Intent(activity, SearchAddressActivity::class.java),
            requestCode
        )
    }

    fun startSettingsActivity(context: Context) {
        startActivityIfAbsent(context, SettingsActivity::class.java)
    }

    fun startShowSmsActivity(context: Context) {
        startActivityIfAbsent(context, ShowSmsActivity::class.java)
    }

    fun startSplashAdActivity(
        context: Context
    ) {
        // No splash ad is opened while SplashActivity is still tracked, so the ad page is never
        // stacked on the regular splash.
        if (AppHolder.getInstance()
                .getActivity(SplashActivity::class.java.name) != null
        )
            return

        startActivityIfAbsent(context, SplashAdActivity::class.java)
    }

    fun startWebViewActivity(
        context: Context,
        url: String,
        title: String
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        // Title and url travel as string extras under these keys. Because the launch goes through
        // the duplicate guard, a second WebViewActivity is not opened while one is tracked, even
        // for a different url.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivitySafely(
            context,
            intent
        )
    }

    fun startActivitySafely(
        context: Context,
        intent: Intent
    ) {
        val componentName = intent.component
        // Only explicit intents can pass: with no component the chain yields null, which is not
        // true, so nothing starts. The intent's flags are left as the caller set them.
        if (componentName?.className?.let { isActivityAbsent(it) } == true) {
            context.startActivity(intent)
        }
    }

    fun startActivityIfAbsent(
        context: Context,
        clazz: Class<*>
    ) {
        val className = clazz.name
        if (isActivityAbsent(className)) {
            // Builds a plain explicit intent from the given context with no extra flags.
            context.startActivity(Intent(context, clazz))
        }
    }

    fun startActivityForResultSafely(
        activity: Activity,
        intent: Intent,
        requestCode: Int
    ) {
        val componentName = intent.component
        // Same duplicate check as isActivityAbsent, written inline; the result is delivered to
        // this activity's onActivityResult with requestCode.
        if (componentName?.className?.let { AppHolder.getInstance().getActivity(it) == null } == true) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun startFragmentActivityForResultSafely(
        fragment: Fragment,
        intent: Intent,
        requestCode: Int
    ) {
        val componentName = intent.component
        if (componentName?.className?.let { isActivityAbsent(it) } == true) {
            // Starting from the fragment routes the result to the fragment's own onActivityResult
            // with requestCode, rather than only to its host activity.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
