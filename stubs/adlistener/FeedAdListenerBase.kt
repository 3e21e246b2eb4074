// Stands in for the EasyAds ad library's listener of a feed (native) ad.
package adlistener

import adcallback.AdCallback
import org.nordaren.easyads.base.BaseAd

abstract class FeedAdListenerBase(id: Int) : AdCallback(id) {
    open fun onAdError(ad: BaseAd, message: String) {}
}
