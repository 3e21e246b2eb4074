// Stands in for the EasyAds ad library's ad handle.
package org.nordaren.easyads.base

abstract class BaseAd {
    abstract val isReady: Boolean
    abstract fun show()
    abstract fun destroy()
}
