// Stands in for the EasyAds ad library's listener of an interstitial or full-screen video request.
package adcallback

import org.nordaren.easyads.base.BaseAd

abstract class AdCallback(val id: Int) {
    open fun onAdLoading(ad: BaseAd) {}
    open fun onAdLoaded(ad: BaseAd) {}
    open fun onAdShown(ad: BaseAd) {}
    open fun onAdClicked(ad: BaseAd) {}
    open fun onAdClosed(ad: BaseAd) {}
    open fun onAdFailed(ad: BaseAd?) {}
}
