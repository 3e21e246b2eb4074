package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TimeUtilTest {
    @Test
    fun durationsShowHoursOnlyFromOneHour() {
        assertEquals("01:05", TimeUtil.format(65, null))
        assertEquals("01:00:01", TimeUtil.format(3601, null))
    }

    @Test
    fun dayStartIsLocalMidnight() {
        val noon = Calendar.getInstance().apply { set(2024, 1, 29, 12, 30, 5) }.timeInMillis
        val start = Calendar.getInstance().apply { timeInMillis = TimeUtil.getDayStart(noon) }
        assertEquals(29, start.get(Calendar.DAY_OF_MONTH))
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND) + start.get(Calendar.MILLISECOND))
    }
}
