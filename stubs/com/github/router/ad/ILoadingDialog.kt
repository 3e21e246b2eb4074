// Stands in for the ad router's loading dialog, shown while a rewarded video loads.
package com.github.router.ad

interface ILoadingDialog {
    fun show()
    fun dismiss()
}
