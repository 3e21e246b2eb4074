// Stands in for the EasyAds ad-aggregation library. No ad network (ADN) is present here: start-up
// reports failure, and every ad request answers "no ad" through the listener the request carries.
package org.nordaren.easyads

import ads.AdConfig
import adconfig.FeedAdConfig
import adconfig.RewardAdConfig
import adconfig.RewardAdOptions
import adrequest.FullVideoRequest
import adrequest.InterstitialRequest
import android.app.Activity
import android.app.Application
import android.view.ViewGroup

object EasyAds {
    /** Name sent to the server with the app-info request. */
    fun getSdkName(): String = "none"

    fun init(application: Application, config: AdConfig, callback: InitCallback?) {
        callback?.onInitComplete(false)
    }

    fun showFeed(activity: Activity, container: ViewGroup, config: FeedAdConfig) {
        config.listener?.onAdFailed(null)
    }

    fun showReward(activity: Activity, config: RewardAdConfig) {
        config.listener?.onAdFailed(null)
    }

    fun showReward(activity: Activity, options: RewardAdOptions) {
        options.callback?.onFailed(null)
    }

    fun showFullVideo(activity: Activity, request: FullVideoRequest) {
        request.listener?.onAdFailed(null)
    }

    fun showInterstitial(activity: Activity, request: InterstitialRequest) {
        request.listener?.onAdFailed(null)
    }
}
