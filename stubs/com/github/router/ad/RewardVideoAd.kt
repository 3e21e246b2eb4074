// Stands in for the ad router's rewarded video ad.
package com.github.router.ad

abstract class RewardVideoAd : BaseAd() {
    var callback: Callback? = null

    abstract fun loadAndShow(verticalAd: Boolean)

    interface Callback {
        fun onLoadFail(ad: RewardVideoAd?)
        fun onAbort(ad: RewardVideoAd)
        fun onFinish(ad: RewardVideoAd)
    }
}
