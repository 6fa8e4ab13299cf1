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
) {
    /** How a reading position is given: as a page (PDF) or as a character offset (EPUB). */
    enum class OffsetType { page, character }

    /** The position's offset: its character offset when it has one, else its location. */
    fun getOffset(): Float = charOffset?.toFloat() ?: exactLocationOneIndexed

    fun getOffsetType(): OffsetType = if (charOffset != null) OffsetType.character else OffsetType.page
}
