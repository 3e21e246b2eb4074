// Stands in for the EasyAds ad library's listener of a rewarded video. The app implements it in two
// shapes (onAdLoaded/onRewarded/onRewardFailed/onPlayFailed/onAdFailed with RewardAdConfig, and
// onLoaded/onRewarded/onComplete/onSkipped/onFailed with RewardAdOptions): both are here.
package adlistener

import org.nordaren.easyads.base.BaseAd

interface RewardAdListener {
    fun onAdLoaded(ad: BaseAd) {}
    fun onRewarded(ad: BaseAd) {}
    fun onRewardFailed(ad: BaseAd) {}
    fun onPlayFailed(ad: BaseAd) {}
    fun onAdFailed(ad: BaseAd?) {}
    fun onLoaded(ad: BaseAd) {}
    fun onComplete(ad: BaseAd) {}
    fun onSkipped(ad: BaseAd) {}
    fun onFailed(ad: BaseAd?) {}
}
