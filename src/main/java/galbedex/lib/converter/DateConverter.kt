/*
 * Room type converters that store UUIDs as lowercase 32-character hex strings without dashes,
 * Dates as epoch-millisecond Longs and Booleans as 0/1 Ints, each paired with its reverse mapping.
 */
package galbedex.lib.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.Locale
import java.util.UUID

class DateConverter {
    @TypeConverter
    public fun toUUID(uuidString: String): UUID {
        // 不带横线的UUID字符串先补上横线再解析
        return if (uuidString.contains("-")) {
            UUID.fromString(uuidString)
        } else {
            // A dashless string is split 8-4-4-4-12: characters 0–7, 8–11, 12–15, 16–19, then the
            // rest. Input shorter than 20 characters throws from substring.
            UUID.fromString(
                uuidString.substring(0, 8) + "-" +
                        uuidString.substring(8, 12) + "-" +
                        uuidString.substring(12, 16) + "-" +
                        uuidString.substring(16, 20) + "-" +
                        uuidString.substring(20)
            )
        }
    }

    @TypeConverter
    public fun toString(uuid: UUID): String {
        // Dashes are dropped here, which is the case toUUID rebuilds.
        return uuid.toString().replace("-", "").lowercase(Locale.ENGLISH)
    }

    @TypeConverter
    public fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    @TypeConverter
    public fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    public fun toInteger(bool: Boolean): Int {
        return if (bool) 1 else 0
    }

    @TypeConverter
    public fun toBoolean(integer: Int?): Boolean = integer != null && integer == 1
}
