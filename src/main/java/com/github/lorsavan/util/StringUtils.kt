/*
 * Trims numeric strings for display; a string without '.' comes back unchanged, so "100" keeps its
 * zeros instead of becoming "1".
 */
package com.github.lorsavan.util

object StringUtils {
    /**
     * Drops trailing zeros after the decimal point, and the point itself: "12.50" -> "12.5",
     * "12.00" -> "12".
     */
    @JvmStatic
    fun subZeroAndDot(s: String): String =
        if (s.contains('.')) s.trimEnd('0').trimEnd('.') else s
}
