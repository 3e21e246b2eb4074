// Stands in for the ad router's native (feed) ad.
package com.github.router.ad

import android.view.View
import android.view.ViewGroup

abstract class NativeAd : BaseAd() {
    var listener: Listener? = null

    abstract fun load(count: Int)
    abstract fun show(container: ViewGroup, ad: Ad)

    /** One loaded native ad. */
    abstract class Ad

    interface Listener {
        fun onLoad(ads: List<Ad>)
        fun onCached(ad: Ad)
        fun onFail()
        fun onShow(v: View)
        fun onClicked(v: View)
        fun onClosed(v: View)
    }
}
