package datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The clock and the date conversions of the route list, the folder sync and the tile cache. Times
 * are epoch milliseconds; LocalDateTime values are in UTC, as the sync requests send them.
 */
class DateTimeRepository {

    fun now(): Long = System.currentTimeMillis()

    /** An HTTP date header ("Tue, 07 Mar 2023 10:00:00 GMT"); 0 when it is absent or unreadable. */
    fun parse(httpDate: String?): Long {
        if (httpDate.isNullOrBlank()) return 0L
        return try {
            ZonedDateTime.parse(httpDate.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli()
        } catch (e: Exception) {
            0L
        }
    }

    /** The time as an HTTP date header writes it; empty when it cannot be formatted. */
    fun formatToHttpDate(timestamp: Long): String =
        try {
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(timestamp).atZone(ZoneOffset.UTC))
        } catch (e: Exception) {
            ""
        }

    /** A server date-time (ISO 8601, with an offset or a plain UTC one, or epoch milliseconds). */
    fun parseDateTime(dateTime: String): Long {
        dateTime.toLongOrNull()?.let { return it }
        return try {
            OffsetDateTime.parse(dateTime).toInstant().toEpochMilli()
        } catch (e: Exception) {
            LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC).toEpochMilli()
        }
    }

    /** The time in this device's zone with the given pattern ("MM/dd"); empty when it cannot be formatted. */
    fun formatDate(timestamp: Long, pattern: String): String =
        try {
            DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                .format(Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()))
        } catch (e: Exception) {
            ""
        }

    fun convertEpochMillisToLocalDateTime(epochMillis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC)

    fun longToLocalDateTime(epochMillis: Long): LocalDateTime = convertEpochMillisToLocalDateTime(epochMillis)

    /** Whole hours first, then the minutes left over: 5400 seconds give (1, 30). */
    fun secondsToHoursAndMinutes(seconds: Int): Pair<Long, Long> {
        val total = seconds.toLong()
        return Pair(total / 3600, total % 3600 / 60)
    }
}
