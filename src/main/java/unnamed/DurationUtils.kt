package unnamed

import java.util.concurrent.TimeUnit

object DurationUtils {
    /**
     * Rounds a duration in milliseconds for display: whole hours (rounded to the nearest) from one
     * hour up, whole minutes below that, and [ZeroDuration] under a minute.
     */
    @JvmStatic
    fun formatDuration(durationMs: Int): DurationEstimate {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs.toLong()).toInt()
        return when {
            minutes >= 60 -> HoursOnly(Math.round(minutes / 60.0f))
            minutes > 0 -> MinutesOnly(minutes)
            else -> ZeroDuration
        }
    }
}
