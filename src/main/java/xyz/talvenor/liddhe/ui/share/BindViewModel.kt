/*
 * Decides whether a bind request for the entered phone number may be sent, and sends it. clickBind
 * validates the number, then routes by VIP status, trial config, payment availability and ad
 * availability. The outcome is an immediate request, the pay screen, or a reward-ad flow whose
 * callbacks end in requestBind. Every path that sends the request goes through requestBind. It
 * reports through loading plus three Event LiveData that BindActivity observes.
 */
package xyz.talvenor.liddhe.ui.share

import adconfig.RewardAdOptions
import adlistener.RewardAdListener
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.github.dormedor.auth.MessageSender
import dialog.AdLoadingDialog
import app.helper.ActivityNavigator
import app.helper.AppHelper
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.helper.AdHelper
import galbedex.lib.net.callback.SimpleRespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import org.nordaren.easyads.base.BaseAd
import app.util.ToastUtil

class BindViewModel : BaseViewModel() {

    /**
     * Last ad reported by onLoaded; kept so the next showRewardAd call can destroy it before
     * configuring another.
     */
    private var rewardAd: BaseAd? = null

    val loading = MutableLiveData<Boolean>()
    val phone = MutableLiveData<String>()

    val errorMessage = MutableLiveData<Event<String>>()
    val alreadyBoundEvent = MutableLiveData<Event<Unit>>()
    val bindSuccess = MutableLiveData<Event<Unit>>()

    private fun requestBind() {
        loading.value = true
        // phone.value is asserted non-null; this is reached only after clickBind's phone checks,
        // directly or from an ad callback started by it.
        MKMP.getInstance().api().bindCouple(phone.value!!, object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                loading.value = false
                when {
                    success -> {
                        bindSuccess.value = Event(Unit)
                        // Clearing phone after success resets the entered number for the next
                        // request.
                        phone.value = ""
                    }

                    // Code 307 is singled out; every other failure shows the server msg through
                    // errorMessage.
                    code == 307 -> alreadyBoundEvent.value = Event(Unit)
                    else -> errorMessage.value = Event(msg)
                }
                // Runs for every response, success or not, sending the server message with a label
                // and this class name.
                MessageSender.sendConcatenatedMessage("绑定请求发送结果：", msg, "BindViewModel")
            }
        })
    }

    /**
     * dialog and which are unused; the parameters only match the dialog button listener shape.
     */
    private fun purchaseMembership(activity: ComponentActivity, dialog: DialogInterface, which: Int) {
        ActivityNavigator.openPayActivity(activity)
    }

    fun showAdRequiredDialog(activity: ComponentActivity) {
        AlertDialog.Builder(activity)
            .setMessage("当前功能需要完整观看完一次视频广告才可获取一次使用机会。")
            .setPositiveButton("观看广告") { _, _ -> showRewardAd(activity) }
            .setNegativeButton("取消", null)
            .show()
    }

    fun showRewardAd(activity: ComponentActivity) {
        // Destroys any ad kept from an earlier call before a new one is configured.
        rewardAd?.destroy()
        val rewardParams = RewardAdOptions().apply {
            useSelfRenderView = true
            acpView = AdLoadingDialog(activity)
            loadSplash = false
            useInteractionShake = false
            // Loading the ad gives up after 5000 ms, that is 5 seconds.
            timeoutMillis = 5000
            callback = object : RewardAdListener {
                override fun onSkipped(ad: BaseAd) {
                    AlertDialog.Builder(activity).setMessage("未看完广告，无法使用此功能").setPositiveButton("确定", null).show()
                }

                // Rewarded, complete and failed each call requestBind and destroy the ad, so the
                // request is sent even when the ad fails; only onSkipped stops it.
                override fun onRewarded(ad: BaseAd) {
                    requestBind()
                    ad.destroy()
                }

                override fun onComplete(ad: BaseAd) {
                    requestBind()
                    ad.destroy()
                }

                override fun onFailed(ad: BaseAd?) {
                    requestBind()
                    ad?.destroy()
                }
                override fun onLoaded(ad: BaseAd) {
                    rewardAd = ad
                }
            }
        }
        AdHelper.showReward(activity, rewardParams)
    }

    fun clickBind(activity: ComponentActivity) {
        // Checks run in order: invalid number, own number, VIP, trial with ads, payment or no ads,
        // then ads only; the first branch that matches returns.
        if (!AppUtils.isPhoneNumRight(phone.value, false)) {
            ToastUtil.show("手机号错误")
            return
        }
        if (AppUtils.getUsername() == phone.value) {
            ToastUtil.show("请输入他人手机号码")
            return
        }
        if (AppUtils.isVip()) {
            requestBind()
            return
        }
        if (AppUtils.getAppConfig()?.showTrial == true && MKMP.getInstance().canShowAd()) {
                // With payment enabled and a usable pay method, the user picks between membership
                // and an ad; otherwise only the ad prompt is offered.
                if (AppHelper.isPayEnabled() && AppUtils.hasAvailablePayMethod(activity)) {
                    AlertDialog.Builder(activity)
                        .setMessage("要使用此功能可以通过以下方式：\n1、开通会员，无使用限制，无广告。（推荐）\n2、观看视频广告，每完整观看一次获得一次机会。")
                        .setPositiveButton("开通会员") { dialog, which -> purchaseMembership(activity, dialog, which) }
                        .setNegativeButton("取消", null)
                        .setNeutralButton("观看广告") { _, _ -> showRewardAd(activity) }
                        .show()
                } else {
                    showAdRequiredDialog(activity)
                }
            return
        }
        // Example: for a non-VIP user with showTrial off, payment disabled and canShowAd false,
        // the second clause makes this true. The check on the next line is then false, so
        // requestBind runs with neither payment nor ad.
        if (AppHelper.isPayEnabled() && AppUtils.hasAvailablePayMethod(activity) || !MKMP.getInstance().canShowAd()) {
            if (AppHelper.isPayEnabled() && AppUtils.hasAvailablePayMethod(activity)) {
                ActivityNavigator.openPayActivity(activity)
                return
            }
            requestBind()
            return
        }
        // Reached only when the trial branch was skipped, payment is unavailable and ads can be
        // shown.
        showAdRequiredDialog(activity)
    }
}
