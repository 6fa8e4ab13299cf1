package unnamed

/**
 * Formats the dates a dialog shows from the server's epoch seconds (DocumentUnlockErrorDialogPresenter:
 * the next renewal date and the original billing date of the no-unlocks-left messages), as the app's
 * other dates of a plan are shown (DateFormatter.formatDateMonthYear: "Jan 01, 1970" in English).
 */
class TimeUtils {
    /** The date of [seconds] since the epoch, in the default locale and time zone. */
    fun formatTimestamp(seconds: Long): String = DateFormatter.formatDateMonthYear(seconds)
}
