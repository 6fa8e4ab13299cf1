package unnamed

/**
 * Helper class for storing data for a reading time associated with a specific document.
 */
data class DocumentReadingTime(val docId: Int, val readingTimeMillis: Long, val readingTimeSaveTimestamp: Long?)
