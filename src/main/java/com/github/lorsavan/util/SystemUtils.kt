/*
 * Lets Java ask whether a package is installed by forwarding to ContextUtils.isAppInstalled.
 */
package com.github.lorsavan.util

import android.content.Context
import app.util.ContextUtils

object SystemUtils {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String) = ContextUtils.isAppInstalled(context, packageName)
}
