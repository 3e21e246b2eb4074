// Stands in for the ad router's utilities.
package com.github.router.ad

import android.content.Context
import android.content.pm.PackageManager

object AdUtil {
    /** Huawei ads need Huawei Mobile Services (package com.huawei.hwid) on the device. */
    fun isSupportHuaweiAd(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.huawei.hwid", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
