// Stands in for the ad router's base of every ad that a platform provider creates.
package com.github.router.ad

abstract class BaseAd {
    var adStateListener: AdStateListener? = null
    /** Milliseconds the ad may take to load before it counts as failed. */
    var loadTimeout = 0

    abstract fun destroy()
}
