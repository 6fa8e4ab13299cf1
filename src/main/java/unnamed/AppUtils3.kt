package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R

object AppUtils3 {

    /**
     * A reading time in minutes as the document rows word it, by DocumentUtils.getReadingTimeText's
     * rule: whole hours once the time rounds to at least one hour (30 minutes and up), else
     * minutes.
     */
    @JvmStatic
    fun formatReadingTime(minutes: Int, resources: Resources): String {
        val hours = Math.round(minutes / 60f)
        if (hours > 0) {
            return resources.getQuantityString(R.plurals.reading_time_hours, hours, hours)
        }
        return resources.getQuantityString(R.plurals.reading_time_minutes, minutes, minutes)
    }

    /** An article's page count as the article rows word it ("12 pages"), by the num_pages plural. */
    @JvmStatic
    fun formatPageCount(pageCount: Int, resources: Resources): String =
        resources.getQuantityString(R.plurals.num_pages, pageCount, pageCount)

    /**
     * [color] with its alpha replaced by [opacity] (0 to 1, e.g. a MicroColorControlOpacity's
     * opacityValue), rounded to the nearest of the 256 alpha steps; the red, green and blue stay.
     */
    @JvmStatic
    fun withAlpha(color: Int, opacity: Float): Int {
        val alpha = Math.round(opacity.coerceIn(0f, 1f) * 255f)
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }
}
