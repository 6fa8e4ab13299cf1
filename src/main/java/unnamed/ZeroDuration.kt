package unnamed

/**
 * No time left (less than a minute).
 */
object ZeroDuration : DurationEstimate() {
    override fun toString(): String = "ZeroDuration"
}
