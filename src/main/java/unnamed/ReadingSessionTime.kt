package unnamed

/**
 * One tick of the reading timer of a document: the reading time counted so far, in
 * milliseconds, and when the current stretch started (null when no stretch is running).
 */
data class ReadingSessionTime(
    val docId: Int,
    val readingTimeMillis: Long,
    val startedAt: Long?,
)
