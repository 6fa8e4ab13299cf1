/*
 * An immutable data record of one long task or long animation frame. Its toString prints the entry
 * type as a name instead of its number, and the other fields as they are.
 */
package unnamed

data class LongTask(
    val id: String?,
    val startTime: Number?,
    val entryType: Int,
    val duration: Long,
    val blockingDuration: Long?,
    val renderStart: Number?,
    val styleAndLayoutStart: Number?,
    val firstUiEventTimestamp: Number?,
    val isFrozenFrame: Boolean?,
    val scripts: List<Any?>?
) {
    // entryType: 1 = long task, 2 = long animation frame, anything else is unset
    override fun toString(): String =
        "LongTask(id=$id, startTime=$startTime, entryType=" +
            when (entryType) {
                // For example, entryType 2 prints as LONG_ANIMATION_FRAME, while 0 or 3 print the
                // text null.
                1 -> "LONG_TASK"
                2 -> "LONG_ANIMATION_FRAME"
                else -> "null"
            } +
            ", duration=$duration, blockingDuration=$blockingDuration, renderStart=$renderStart" +
            ", styleAndLayoutStart=$styleAndLayoutStart, firstUiEventTimestamp=$firstUiEventTimestamp" +
            ", isFrozenFrame=$isFrozenFrame, scripts=$scripts)"
}
