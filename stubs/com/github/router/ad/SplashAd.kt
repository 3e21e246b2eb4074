// Stands in for the ad router's splash ad.
package com.github.router.ad

abstract class SplashAd : BaseAd() {
    abstract fun loadAndShow()
    abstract fun onActivityPause()
    abstract fun onActivityRestart()
    abstract fun onActivityResume()
    abstract fun onActivityStop()
}
