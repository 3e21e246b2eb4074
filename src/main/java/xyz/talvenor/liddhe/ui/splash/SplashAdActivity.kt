/*
 * Hosts a full-screen splash ad in this activity's container and closes itself when the ad
 * helper's finishing callback fires. The SplashAd handed back through the other callback is kept
 * in a field. Each lifecycle event is then forwarded to that ad, and the ad is destroyed along
 * with the page.
 */
package xyz.talvenor.liddhe.ui.splash

import android.os.Bundle
import android.view.KeyEvent

import com.github.lorsavan.util.UiUtils
import com.github.router.ad.SplashAd

import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity

import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.SplashActivityBinding

class SplashAdActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {

    /**
     * Null until the load callback delivers an ad, and every lifecycle forward below checks it
     * first, so events before that are dropped.
     */
    private var ad: SplashAd? = null

    override fun getLayoutId(): Int =
        R.layout.splash_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 以屏幕高度加载并显示开屏广告，结束后关闭页面
        AdHelper.loadAndShowSplashAd(
            this,
            binding.container,
            UiUtils.getDisplayScreenHeight(),
            false,
            5000,
            { ad = it.ad },
            { finish() }
        )
    }

    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 屏蔽Home键和返回键
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default handling for these keys never runs
            // on this page.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()

        if (ad != null) ad!!.onActivityPause()
    }

    override fun onRestart() {
        super.onRestart()

        if (ad != null) ad!!.onActivityRestart()
    }

    override fun onResume() {
        super.onResume()

        if (ad != null) ad!!.onActivityResume()
    }

    override fun onStop() {
        super.onStop()

        if (ad != null) ad!!.onActivityStop()
    }

}
