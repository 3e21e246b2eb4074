// Stands in for the EasyAds ad library's ad handle (its obfuscated name base.d_2 is the same type).
package org.nordaren.easyads.base

abstract class BaseAd {
    abstract val isReady: Boolean
    abstract fun show()
    abstract fun destroy()
}
