package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats the dates the subscription texts show. Timestamps are in seconds since the epoch; zero
 * means no date and gives an empty string. A new formatter per call, because SimpleDateFormat
 * keeps mutable state.
 */
class TimeUtilWrapper(val kind: Int) {
    fun formatTimestamp(dateSec: Long): String = format("MMMM dd, yyyy", dateSec)

    fun formatShortDate(dateSec: Long): String = format("MM/dd/yy", dateSec)

    fun formatMonthDay(dateSec: Long): String = format("MMM d", dateSec)

    private fun format(pattern: String, dateSec: Long): String {
        if (dateSec == 0L) {
            return ""
        }
        val fmt = SimpleDateFormat(pattern, Locale.getDefault())
        fmt.timeZone = TimeZone.getDefault()
        return fmt.format(Date(dateSec * 1000L))
    }
}
