/*
 * Shows a full-screen image splash ad taken from the app info and reports completion through a
 * one-shot callback. show stores the callback and runs the load either at once or after the view
 * exists. Once Glide has the image ready, the fragment reveals the ad views and starts a
 * five-second countdown. The countdown, the skip button and load failures all end in dismissAd,
 * which finishes at once unless the fragment is paused; in that case it waits for the next resume.
 */
package galbedex.lib.ui.ad

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import app.timer.CountDownTimer

import kotlin.jvm.internal.Ref

import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleCustomSplashAdFragmentBinding
import galbedex.lib.entity.CustomSplashAd
import galbedex.lib.ui.BaseSimpleBindingFragment
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.MarketUtil

import ads.AdsLoggers

class CustomSplashAdFragment : BaseSimpleBindingFragment<BasemoduleCustomSplashAdFragmentBinding>() {
    /**
     * Cleared after its first call in finish, so the several dismiss paths report completion only
     * once.
     */
    private var onFinished: (() -> Unit)? = null

    private lateinit var countdownTimer: CountDownTimer
    /**
     * Null until the first resume, then false between onPause and onResume. dismissAd sets it to
     * true while paused to mark a pending dismissal.
     */
    private var isResumed: Boolean? = null
    private var viewCreated = false
    private var postOnViewCreated: Runnable? = null
    /**
     * Set only when an image ad starts loading, so a resume before that never triggers a
     * dismissal.
     */
    private var isShowed = false

    override fun getLayoutId() = R.layout.basemodule_custom_splash_ad_fragment

    private fun finish() {
        onFinished?.invoke()
        onFinished = null
    }

    private fun showAd() {
        val ctx = context ?: return
        val ad = AppUtils.appInfo?.customSplashAd

        // 没有广告或者是视频广告时直接结束
        if (ad == null || ad.isVideo == true) {
            onFinished?.invoke()
            AdsLoggers.logger.c("未拉取到自定义广告，ad = $ad，isVideo = ${ad?.isVideo}")
            return
        }

        isShowed = true
        // Mutable counter shared with the Countdown instance, which decrements it on each tick.
        val second = Ref.IntRef()
        second.element = 5
        countdownTimer = Countdown(second, this)
        Glide.with(ctx)
            .load(ad.url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on to the target below, whose own callbacks
                    // show the ad or dismiss it.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    dismissAd()
                    AdsLoggers.logger.c("自定义开屏加载失败")
                    return false
                }
            })
            .into(object : ImageViewTarget<Drawable?>(binding.ivAd) {
                // Left empty so the drawable is not set as the image source; onResourceReady puts
                // it on the background instead.
                override fun setResource(resource: Drawable?) {
                    AdsLoggers.logger.a("自定义开屏，setResource")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    AdsLoggers.logger.c("自定义开屏加载失败")
                    dismissAd()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    super.onResourceReady(resource, transition)
                    AdsLoggers.logger.a("自定义开屏显示")

                    binding.adContainer.visibility = View.VISIBLE
                    binding.ivAd.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.VISIBLE
                    binding.adLabel.visibility = View.VISIBLE
                    // The countdown starts only once the image is ready, so a slow load does not
                    // use up the five seconds.
                    countdownTimer.start(100, 1000)
                    binding.ivAd.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.ivAd.background = null
                    super.onLoadCleared(placeholder)
                }
            })

        binding.adContainer.setOnClickListener { v -> openAppMarket(ad, v) }
        binding.skipButton.setOnClickListener { dismissAd() }
    }

    private fun openAppMarket(ad: CustomSplashAd, v: View) {
        val activity = activity ?: return
        MarketUtil.navigateToAppMarket(
            activity,
            ad.pkgName,
            ad.detailUrl.orEmpty(),
            ad.defaultDetailUrl
        )
    }

    /**
     * While paused, this does not finish; it sets isResumed to true, so onResume sees the flag,
     * calls this again and finishes then.
     */
    fun dismissAd() {
        if (isResumed != false) finish()
        else isResumed = true
    }

    fun show(finished: () -> Unit) {
        this.onFinished = finished
        if (viewCreated) showAd()
        else postOnViewCreated = Runnable(::showAd)
    }


    override fun onDestroy() {
        super.onDestroy()
        viewCreated = false
        // countdownTimer exists only if showAd reached an image ad, which is why initialization is
        // checked first.
        if (::countdownTimer.isInitialized)
            countdownTimer.stop()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }


    override fun onResume() {
        super.onResume()
        // A normal pause and resume leaves isResumed false at this point, so this branch runs only
        // after a dismissal arrived while paused.
        if (isResumed == true && isShowed) {
            // 从后台回来又显示s秒钟，立马关闭
            dismissAd()
        }
        isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        postOnViewCreated?.run()
        postOnViewCreated = null
    }

    private class Countdown(
        private val second: Ref.IntRef,
        private val fragment: CustomSplashAdFragment
    ) : CountDownTimer(true) {
        override fun onTick() {
            // The value is compared before it is decremented. Starting at 5, the ticks display 4,
            // 3, 2, 1 and 0, and the sixth tick sees 0, stops the timer and dismisses.
            if (second.element-- <= 0) {
                fragment.countdownTimer.stop()
                fragment.dismissAd()
                return
            }
            fragment.binding.tvCountdown.text = (second.element.takeIf { it > 0 } ?: 0).toString()
        }
    }
}
