package unnamed

/**
 * The audio stream of a podcast episode or audiobook as the shareable document models carry it:
 * the document it plays, its runtime in ms and its address (null when none is known).
 */
data class AudioStreamSummary(
    val documentId: Int,
    val runtimeInMs: Int,
    val url: String?,
)
