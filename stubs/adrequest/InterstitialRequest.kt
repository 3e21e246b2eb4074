// Stands in for the EasyAds ad library's interstitial ad request.
package adrequest

import adcallback.AdCallback

class InterstitialRequest {
    var autoShow = false
    var listener: AdCallback? = null
}
