// Stands in for the ad router's listener of an ad's state.
package com.github.router.ad

interface AdStateListener {
    fun onShow()
    fun onClicked()
    fun onDismiss()
    fun onLoadFail()
}
