// Stands in for the ad router's interstitial ad.
package com.github.router.ad

abstract class InstlAd : BaseAd() {
    var fullScreen = false

    abstract fun show(vertical: Boolean)
}
