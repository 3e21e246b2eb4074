package galbedex.lib.helper

import adconfig.RewardAdConfig
import adlistener.RewardAdListener
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.github.router.ad.ILoadingDialog
import com.github.router.ad.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordaren.easyads.base.BaseAd
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdHelperTest {

    @Test
    fun adRequestsAnswerNoAdThroughTheCallersCallbacksAndNeverReward() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<String>()

        AdHelper.loadAndShowSplashAd(activity, FrameLayout(activity), 1920, false, 5000,
            { answers += "splash loaded" }, { answers += "splash finished" })
        AdHelper.loadAndShowNativeAd(activity, 1080, false, 1, 5000, { answers += "native loaded" },
            object : NativeAd.Listener {
                override fun onLoad(ads: List<NativeAd.Ad>) {}
                override fun onCached(ad: NativeAd.Ad) {}
                override fun onFail() { answers += "native failed" }
                override fun onShow(v: View) {}
                override fun onClicked(v: View) {}
                override fun onClosed(v: View) {}
            })
        val dialog = object : ILoadingDialog {
            override fun show() {}
            override fun dismiss() {}
        }
        AdHelper.loadAndShowRewardVideoAd(activity, dialog, true, true) { answers += "video notRewarded=$it" }
        AdHelper.showReward(activity, RewardAdConfig().apply {
            listener = object : RewardAdListener {
                override fun onRewarded(ad: BaseAd) { answers += "rewarded" }
                override fun onAdFailed(ad: BaseAd?) { answers += "reward failed" }
            }
        })

        assertEquals(listOf("splash finished", "native failed", "video notRewarded=true", "reward failed"), answers)
    }
}
