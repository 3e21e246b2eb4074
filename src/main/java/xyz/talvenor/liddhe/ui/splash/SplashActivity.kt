/*
 * Runs the launch sequence: it starts and binds the location service, asks for policy consent on
 * first run, then waits for a splash ad and an automatic login attempt side by side. adFinished
 * and autoLoginDone gate checkAndProceed, and jumped lets that step act only once. An available
 * upgrade may insert a dialog before navigateNext opens the login or main screen and finishes this
 * activity. Ad lifecycle events are forwarded to splashAd, and onDestroy drops pending delayed
 * posts and unbinds the service.
 */
package xyz.talvenor.liddhe.ui.splash

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.util.UiUtils
import com.github.router.ad.SplashAd
import com.github.pelrivio.login.LoginUtil
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.helper.UpgradeHelper2
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import xyz.talvenor.liddhe.MyApplication
import xyz.talvenor.liddhe.R
import xyz.talvenor.liddhe.databinding.SplashActivityBinding
import xyz.talvenor.liddhe.service.AMapLocationService
import xyz.talvenor.liddhe.service.AbstractLocationService
import xyz.talvenor.liddhe.ui.dialog.LoadingDialog
import app.helper.ActivityNavigator
import app.helper.AppHelper

/**
 * The activity is its own ServiceConnection, so this is what gets passed to both bindService and
 * unbindService.
 */
class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>(), ServiceConnection {

    override fun getLayoutId(): Int = R.layout.splash_activity

    /**
     * Set once the ad loads, and used afterwards to forward lifecycle events and to destroy the
     * ad.
     */
    private var splashAd: SplashAd? = null
    private var adFinished = false
    private var autoLoginDone = false
    private var needLogin = false
    private var locationService: AbstractLocationService? = null
    private var upgradeHelper: UpgradeHelper2? = null
    /**
     * Becomes true on the first pass through checkAndProceed in which both flags are set.
     */
    private var jumped = false
    private val loadDialog by lazy { LoadingDialog(this) }
    /**
     * Runs on the main looper and holds the delayed ad start. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The service is started as well as bound, so the unbind in onDestroy does not by itself
        // stop it.
        startService(Intent(this, AMapLocationService::class.java))
        bindService(Intent(this, AMapLocationService::class.java), this, Context.BIND_AUTO_CREATE)

        AppHelper.requestAppConfig {
            MyApplication.instance.initMobSdk()
        }

        binding.tv.text = "正在初始化..."

        // On first run, a loading dialog covers the app info request. The consent dialog is only
        // filled and shown when the response arrives.
        if (!MyApplication.instance.policyAgreed) {
            loadDialog.show()
            val policyDialog = PolicyDialog(this)
            policyDialog.listener = {
                if (it) {
                    MyApplication.instance.onPolicyAgreed()
                    // locationService is still null if the binding has not connected yet, and the
                    // safe call then skips it.
                    locationService?.onPolicyAgreed()
                    showAdAndAutoLogin(true)
                } else {
                    finish()
                }
            }
            // The dialog can't be dismissed from outside, so the user must tap one of its two
            // buttons.
            policyDialog.setCancelable(false)

            MKMP.instance
                .api()
                .getAppInfo(object : RespDataCallback<AppInfo> {
                    override fun onResponse(
                        success: Boolean,
                        code: Int,
                        msg: String,
                        data: AppInfo?
                    ) {
                        // The success flag is not checked. A failed call leaves data null, so
                        // setContent receives an empty string and uses its default text.
                        loadDialog.dismiss()
                        policyDialog.setContent(data?.policyDialogContent ?: "")
                        policyDialog.show()
                    }
                })
        } else {
            MKMP.instance.api().getAppInfo2()
            showAdAndAutoLogin(false)
        }

        // Reads whatever app info AppUtils holds at this moment. If it has no upgrade info,
        // upgradeHelper stays null and checkAndProceed skips the upgrade check.
        AppUtils.getAppInfo()?.upgradeInfo?.let {
            upgradeHelper = UpgradeHelper2(this, it)
        }
    }

    private fun showAdAndAutoLogin(firstLaunch: Boolean) {
        AppHelper.requestAppConfig()

        MKMP.instance
            .api()
            .getAppInfo(object : RespDataCallback<AppInfo> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    data: AppInfo?
                )
                {
                    // The ad start is posted 1000 ms later right after consent, and 200 ms later
                    // on other launches. The last callback marks the ad as finished.
                    handler.postDelayed({
                        AdHelper.loadAndShowSplashAd(
                            this@SplashActivity,
                            binding.container,
                            UiUtils.getDisplayScreenHeight(),
                            false,
                            5000,
                            {
                                splashAd = it.ad
                            },
                            {
                                adFinished = true
                                checkAndProceed()
                            })
                    }, if (firstLaunch) 1000L else 200L)

                    // Login starts immediately, not after the delay, so it runs while the ad is
                    // still pending.
                    tryAutoLogin()
                }
            })


    }

    private fun tryAutoLogin() {
        LoginUtil.tryAutoLogin {
            autoLoginDone = true
            // needLogin is the inverse of the auto-login result.
            needLogin = !it
            checkAndProceed()
        }
    }

    private fun checkAndProceed() {
        // Whichever of the ad and login callbacks arrives first does nothing here. The second one
        // sees both flags set and proceeds. jumped stops any later call from navigating again.
        if (adFinished && autoLoginDone && !jumped) {
            jumped = true

            val upgrade = upgradeHelper
            if (upgrade != null) {
                val upgradeInfo = upgrade.upgradeInfo
                if (upgrade.hasNew()) {
                    val builder = AlertDialog.Builder(this)

                    builder.setTitle("发现新版本")

                    // A null force value counts as not forced. A forced upgrade offers only exit
                    // or update.
                    if (upgradeInfo.force == true) {
                        builder.setMessage("当前版本已被停止使用，请更新。")
                        builder.setNegativeButton("退出", ::exitOnClick)
                    } else {
                        builder.setMessage("更新内容：\n${upgradeInfo.newFeature}")
                        builder.setNegativeButton("暂不", ::proceedOnClick)
                    }
                    builder.setPositiveButton("马上更新", ::downloadOnClick)
                        .setCancelable(false)
                        .show()
                    // Navigation is left to the dialog buttons: exit finishes, defer calls
                    // navigateNext, and update starts the download.
                    return
                }
            }

            navigateNext()
        }
    }

    private fun downloadOnClick(di: DialogInterface, i: Int) {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("下载安装包")
            .setMessage("下载进度：0%")
            .setCancelable(false)
            .show()

        // upgradeHelper is non-null here because this handler is only attached to a dialog built
        // after it was checked.
        upgradeHelper!!.download(object : UpgradeHelper2.DownloadCallback {
            override fun onProgress(progress: Int) {
                alertDialog.setMessage("下载进度：${progress}%")
            }

            // A failed download leaves only one option, which closes the activity.
            override fun onFail(msg: String) {
                AlertDialog.Builder(this@SplashActivity)
                    .setMessage("更新失败")
                    .setNegativeButton("关闭") { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            }
        })
    }

    private fun proceedOnClick(di: DialogInterface, i: Int) {
        navigateNext()
    }

    private fun exitOnClick(di: DialogInterface, i: Int) {
        finish()
    }

    private fun navigateNext() {
        if (needLogin) {
            ActivityNavigator.openLoginActivity(this)
        } else {
            ActivityNavigator.openMainActivity(this)
        }

        // The splash screen is finished after navigating, so it does not remain in the back stack.
        finish()
    }

    override fun onDestroy() {
        splashAd?.destroy()
        // This removes a pending delayed ad start so it can't run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        unbindService(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and home key events are consumed by returning true, so back does not leave the
        // splash screen.
        return if (keyCode == KeyEvent.KEYCODE_HOME
            || keyCode == KeyEvent.KEYCODE_BACK
        ) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        splashAd?.onActivityPause()
    }

    override fun onRestart() {
        super.onRestart()
        splashAd?.onActivityRestart()
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // If the binder is not a LocalBinder, the cast yields null and locationService stays null.
        locationService = (service as? AbstractLocationService.LocalBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
