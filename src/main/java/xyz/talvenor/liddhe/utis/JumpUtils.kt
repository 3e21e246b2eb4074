/*
 * Central launcher for the app's screens. Each go* method builds an Intent or a target class and
 * hands it to startActivity or startActivityForResult. Those launch only when AppHolder tracks no
 * activity with the target's class name. An Intent without an explicit component class is never
 * launched, because the check needs that name. goLogin and goMain add FLAG_ACTIVITY_NEW_TASK when
 * the given Context is not an Activity; the other context-based methods pass the Context straight
 * through.
 */
package xyz.talvenor.liddhe.utis

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.github.lorsavan.base.AppHolder
import cn.wandersnail.commons.util.UiUtils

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

object JumpUtils {

    /**
     * A launch is skipped whenever AppHolder.getInstance().getActivity(name) returns non-null for the target class
     * name, so opening a screen that is already up does nothing.
     */
    private fun isNotRunning(value: String): Boolean {
        return AppHolder.getInstance().getActivity(value) == null
    }

    fun goBind(context: Context) {
        startActivity(context, BindActivity::class.java)
    }

    fun goFeedback(context: Context) {
        startActivity(context, FeedbackActivity::class.java)
    }

    fun goHelp(context: Context) {
        startActivity(context, HelpActivity::class.java)
    }

    /**
     * If context is an Activity, the login screen starts from it. Otherwise NEW_TASK is set,
     * because Android requires it when starting an activity from a non-Activity Context, and the
     * launch still goes through context.
     */
    fun goLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        val isActivity = context is Activity
        var resolved: Context? = if (!isActivity) AppHolder.getInstance().topActivity else context
        if (!isActivity) {
            resolved = UiUtils.getActivityByContext(context)
        }
        var target = context
        if (!isActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            target = resolved!!
        }
        startActivity(target, intent)
    }

    /**
     * Same launch rules as goLogin: NEW_TASK only for a non-Activity context, and the duplicate
     * check still applies.
     */
    fun goMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        val isActivity = context is Activity
        var resolved: Context? = if (!isActivity) AppHolder.getInstance().topActivity else context
        if (!isActivity) {
            resolved = UiUtils.getActivityByContext(context)
        }
        var target = context
        if (!isActivity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            target = resolved!!
        }
        startActivity(target, intent)
    }

    fun goPay(context: Context) {
        startActivity(context, PayActivity::class.java)
    }

    /**
     * Checks isSupportAMap first, so AMap wins when both maps are listed; when neither is
     * supported it returns without launching or reporting anything.
     */
    fun goPickupPoint(fragment: Fragment, requestCode: Int) {
        val intent = when {
            Util.isSupportAMap() -> {
                Intent(fragment.requireContext(), AMapPickupPointActivity::class.java)
            }

            Util.isSupportTencentMap() -> {
                Intent(fragment.requireContext(), TencentMapPickupPointActivity::class.java)
            }

            else -> {
                return
            }
        }
        startActivityForResult(fragment, intent, requestCode)
    }

    fun goPrivacySettings(context: Context) {
        startActivity(context, PrivacySettingsActivity::class.java)
    }

    fun goSettings(context: Context) {
        startActivity(context, SettingsActivity::class.java)
    }

    /**
     * Bails out while SplashActivity is still tracked, and startActivity separately skips the
     * launch if SplashAdActivity itself is already up.
     */
    fun goSplashAd(context: Context, customSplashOnly: Boolean = false) {
        if (AppHolder.getInstance().getActivity(SplashActivity::class.java.name) != null) {
            return
        }
        val intent = Intent(context, SplashAdActivity::class.java)
        intent.putExtra("show_custom_splash_only", customSplashOnly)
        startActivity(context, intent)
    }

    /**
     * If a WebViewActivity is already tracked, this call opens nothing, even for a different url
     * or title.
     */
    fun goWebView(context: Context, url: String, title: String, canOpenInBrowser: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("can_open_in_browser", canOpenInBrowser)
        startActivity(context, intent)
    }

    /**
     * Reads the class name from the explicit component; an implicit Intent yields null and is
     * silently dropped.
     */
    fun startActivity(context: Context, intent: Intent) {
        val name = intent.component?.className
        if (name != null && isNotRunning(name)) {
            context.startActivity(intent)
        }
    }

    fun startActivity(context: Context, cls: Class<*>) {
        val name = cls.name
        if (isNotRunning(name)) {
            context.startActivity(Intent(context, cls))
        }
    }

    /**
     * Same duplicate check as isNotRunning, written inline; the result comes back to the
     * activity's onActivityResult with requestCode.
     */
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val name = intent.component?.className
        if (name != null && AppHolder.getInstance().getActivity(name) == null) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Fragment variant, so the result is delivered to the fragment rather than its host activity.
     */
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        val name = intent.component?.className
        if (name != null && isNotRunning(name)) {
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
