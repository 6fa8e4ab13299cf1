package unnamed

/**
 * Where a reader stands in a document, as the reading-progress sync reports it: the exact
 * location (one-indexed), the character offset if known, when it was recorded (epoch seconds) and
 * on which device.
 */
data class ReadingPosition(
    val exactLocationOneIndexed: Float,
    val charOffset: Int?,
    val timestamp: Int,
    val deviceName: String?,
    val deviceId: String?,
)
