// Stands in for the EasyAds ad library's loading mask (the view it shows while an ad loads).
package org.nordaren.easyads

interface LoadingMask {
    fun show()
    fun dismiss()
}
