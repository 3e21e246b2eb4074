package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * Midnight (local time) of the day that holds [time].
     */
    @JvmStatic
    fun getDayStart(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    @JvmStatic
    fun normalizeTime(time: Long): Long = getDayStart(time)

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on; [pattern] is a
     * String.format pattern taking hours (only when non-zero), minutes and seconds.
     */
    @JvmStatic
    fun format(seconds: Int, pattern: String?): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return when {
            pattern != null -> if (h > 0) String.format(pattern, h, m, s) else String.format(pattern, m, s)
            h > 0 -> String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
            else -> String.format(Locale.ENGLISH, "%02d:%02d", m, s)
        }
    }

    /**
     * A timestamp in milliseconds with a date pattern ("yyyy-MM-dd HH:mm:ss" when null).
     */
    @JvmStatic
    fun format(time: Long, pattern: String?): String =
        SimpleDateFormat(pattern ?: "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatDate(time: Long): String = format(time, "yyyy-MM-dd")
}
