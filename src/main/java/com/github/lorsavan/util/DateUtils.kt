package com.github.lorsavan.util

import app.util.TimeUtil
import java.util.Calendar

object DateUtils {
    const val SECOND_IN_MILLIS = 1000L
    const val MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = TimeUtil.format(time, pattern)

    /**
     * Whether two timestamps fall in the same [field] (a Calendar field such as Calendar.DATE),
     * comparing that field and every larger one.
     */
    @JvmStatic
    fun isSame(field: Int, time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = time2 }
        for (f in intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE)) {
            if (c1.get(f) != c2.get(f)) return false
            if (f == field || (field == Calendar.DAY_OF_MONTH && f == Calendar.DATE)) return true
        }
        return c1.get(Calendar.SECOND) == c2.get(Calendar.SECOND)
    }
}
