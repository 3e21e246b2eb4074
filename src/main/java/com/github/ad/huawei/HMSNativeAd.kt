/*
 * Requests one native ad through the HMS Ads NativeAdLoader, builds a view for it from a template
 * chosen by its creative type, and hands that view to the listener as both loaded and cached. load
 * first destroys any previous ad. It then either fails early, when there is no code id or
 * ErrorHandler.isErrLimited holds, or builds a loader with a loaded listener, an event listener
 * and muted-video options, and starts the load timeout before the request. The loaded ad and its
 * view are kept in fields that the close button, the event callbacks and destroy read. show later
 * places the view inside the shared ScrollView and attaches that wrapper to the caller's
 * container.
 */
package com.github.ad.huawei

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog

import com.github.router.ad.AdAccount
import com.github.router.ad.AdLogger
import com.github.router.ad.NativeAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader

/**
 * When debug is set, getCodeId uses a fixed test id in place of the account's native code id.
 */
class HMSNativeAd(
    account: AdAccount,
    activity: Activity,
    width: Int,
    logger: AdLogger,
    private val debug: Boolean
) : NativeAd(account, activity, width, logger) {

    /**
     * Set in the loaded listener and cleared by destroy, or by the close button when the ad has no
     * dislike reasons; destroy releases whatever ad this holds.
     */
    private var nativeAd: com.huawei.hms.ads.nativead.NativeAd? = null
    /**
     * The template view for the current ad; the event callbacks pass it to the listener and skip
     * the call while it is null.
     */
    private var nativeView: View? = null

    /**
     * One wrapper reused for every ad: it is the parent argument given to the template factory,
     * and show moves it between containers.
     */
    private val adContainer = ScrollView(activity)

    // Picks a view template by the ad's creative type; null when none fits
    private fun createNativeView(nativeAd: com.huawei.hms.ads.nativead.NativeAd, parentView: ViewGroup): View? {
        // Creative types are grouped in pairs, and each pair shares one factory method; a code not
        // listed, such as 4, falls to else, and load then reports a failure.
        return when (nativeAd.creativeType) {
            3, 6 -> {
                NativeViewFactory.createMediumAdView(nativeAd, parentView)
            }
            103, 106 -> {
                NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parentView)
            }
            7, 107 -> {
                NativeViewFactory.createSmallImageAdView(nativeAd, parentView)
            }
            2, 102 -> {
                NativeViewFactory.createImageOnlyAdView(nativeAd, parentView)
            }
            8, 108 -> {
                NativeViewFactory.createThreeImagesAdView(nativeAd, parentView)
            }
            else -> null
        }
    }

    private fun getCodeId(): String? {
        // An empty or null id from the account becomes null, so load fails before any request is
        // made.
        return if (debug) "testu7m3hc4gvm" else (account.getNativeCodeId(0).takeIf { !it.isNullOrEmpty() })
    }

    override fun destroy() {
        nativeAd?.destroy()
        // Clearing the field means a repeated destroy, which load always triggers first, does not
        // touch a released ad.
        nativeAd = null
    }

    override fun load(count: Int) {
        // The previous ad is released before a new request, so only the latest loaded ad is held.
        destroy()
        // Without a live Activity the method returns quietly and reports neither a load nor a
        // failure.
        val activity = weakActivity.get() as? Activity ?: return
        val codeId = getCodeId()
        if (codeId == null) {
            onLoadFail()
            logger.e("HMSNativeAd 没有可用广告位")
        } else if (ErrorHandler.isErrLimited(this)) {
            onLoadFail()
            logger.e("HMSNativeAd 请求失败错误还在时效中")
        } else {
            NativeAdLoader.Builder(activity, codeId).apply {
                setNativeAdLoadedListener { nativeAd ->
                    this@HMSNativeAd.nativeAd = nativeAd
                    // The timeout started before loadAd is cancelled as soon as an ad arrives,
                    // even when no template fits and the load is then reported as failed.
                    cancelLoadTimeoutRunnable()
                    val nativeView = createNativeView(nativeAd, adContainer)
                    if (nativeView == null) {
                        logger.e("HMSNativeAd 没有合适的广告模板")
                        onLoadFail()
                    } else {
                        this@HMSNativeAd.nativeView = nativeView
                        val ivClose = nativeView.findViewById<View>(R.id.ivClose)
                        ivClose.setOnClickListener {
                            // With dislike reasons, a dialog lists their descriptions and the
                            // chosen one goes to dislikeAd, which the dislike listener below
                            // answers by removing the view; with none, the ad is destroyed and its
                            // view is removed directly.
                            nativeAd.dislikeAdReasons.takeIf { it.isNotEmpty() }?.let { reasons ->
                                AlertDialog.Builder(activity)
                                    .setItems(Array(reasons.size) { "" }.apply {
                                        reasons.forEachIndexed { index, reason -> this[index] = reason.description }
                                    }) { _, i -> nativeAd.dislikeAd(reasons[i]) }
                                    .show()
                            } ?: run {
                                nativeAd.destroy()
                                this@HMSNativeAd.nativeAd = null
                                adContainer.removeView(this@HMSNativeAd.nativeView)
                            }
                        }
                        // Removes this ad's view from the wrapper when the SDK reports a dislike.
                        nativeAd.setDislikeAdListener { adContainer.removeView(nativeView) }
                        adStateListener?.onLoad()
                        // The view is wrapped in a single Ad whose view getter returns it, so the
                        // listener receives a list of one; onCached then gets the same view.
                        listener!!.onLoad(listOf(object : Ad() {
                            override val view: View
                                get() = nativeView
                        }))
                        listener!!.onCached(nativeView)
                    }
                }
                setAdListener(object : AdListener() {
                    // Lets onAdImpression save the display time and send show callbacks only once
                    // per load, even if the SDK reports several impressions; a new listener, and
                    // so a new flag, is created on each load.
                    private var shown = false
                    override fun onAdFailed(code: Int) {
                        logger.e("HMSNativeAd onAdFailed：$code")
                        onLoadFail()
                    }

                    override fun onAdClicked() {
                        logger.d("HMSNativeAd onAdClicked")
                        adStateListener?.onClicked()
                        nativeView?.let {
                            listener?.onClicked(it)
                        }
                    }

                    override fun onAdImpression() {
                        logger.d("HMSNativeAd onAdImpression")
                        if (!shown) {
                            saveDisplayTime(true)
                            nativeView?.let {
                                listener?.onShow(it)
                            }
                            adStateListener?.onShow()
                        }
                        shown = true
                    }

                    override fun onAdLoaded() {
                        logger.d("HMSNativeAd onAdLoaded")
                    }

                    override fun onAdLeave() {
                        logger.d("HMSNativeAd onAdLeave")
                    }

                    override fun onAdOpened() {
                        logger.d("HMSNativeAd onAdOpened")
                    }

                    override fun onAdClosed() {
                        logger.d("HMSNativeAd onAdClosed")
                        nativeView?.let {
                            listener?.onClosed(it)
                        }
                        adStateListener?.onDismiss()
                    }
                })
                // Video starts muted, and multiple images and a custom dislike are requested on
                // every load.
                VideoConfiguration.Builder().setStartMuted(true).build().let { videoConfiguration ->
                    setNativeAdOptions(
                        NativeAdConfiguration.Builder()
                            .setChoicesPosition(4)
                            .setVideoConfiguration(videoConfiguration)
                            .setRequestMultiImages(true)
                            .setRequestCustomDislikeThisAd(true)
                            .build()
                    )
                }
            }.build().apply {
                // The timeout starts just before the request and is cancelled in the loaded
                // listener.
                startLoadTimeoutRunnable()
                loadAd(AdParam.Builder().build())
            }
        }
    }

    override fun show(container: ViewGroup, adView: View) {
        // An adView that already has a parent is left where it is, and nothing happens.
        if (adView.parent == null) {
            try {
                // Empties the shared wrapper and detaches it from any earlier container, because a
                // view can have only one parent and addView would otherwise throw
                // IllegalStateException.
                adContainer.removeAllViews()
                (adContainer.parent as? ViewGroup)?.removeView(adContainer)
                adContainer.addView(adView)
                container.addView(adContainer)
            } catch (e: Exception) {
                // An exception while reattaching is only logged, and the caller gets no failure
                // signal.
                logger.e("HMSNativeAd show failed：$e")
            }
        }
    }
}
