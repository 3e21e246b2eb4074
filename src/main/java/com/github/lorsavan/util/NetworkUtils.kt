/*
 * Finds the network interface named wlan0, ignoring case, and formats its hardware address as
 * lowercase hex pairs joined by colons.
 */
package com.github.lorsavan.util

import android.content.Context
import java.net.NetworkInterface

object NetworkUtils {
    /**
     * The wlan0 hardware address as "aa:bb:..", or null when there is none.
     */
    @JvmStatic
    fun getMacAddress(context: Context): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", true) }
            ?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        // A failure while listing interfaces returns null, the same result as when there is no
        // wlan0 interface or it has no address.
        null
    }
}
