/*
 * Holds a custom timer entry: its length, display text, limit, steps and hour and minute bounds.
 */
package unnamed

data class CustomTimeSpan(
    val timeInMillis: Long,
    val displayTime: String,
    val maxTimeInMillis: Long,
    val steps: Int,
    val minHours: Int,
    val maxHours: Int,
    val minMinutes: Int,
    val maxMinutes: Int
) : TimerEntry {
    /**
     * Prints the label Custom in place of the class name.
     */
    override fun toString(): String =
        "Custom(timeInMillis=$timeInMillis, displayTime=$displayTime, maxTimeInMillis=$maxTimeInMillis, " +
            "steps=$steps, minHours=$minHours, maxHours=$maxHours, minMinutes=$minMinutes, maxMinutes=$maxMinutes)"
}
