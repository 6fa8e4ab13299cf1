package unnamed

/**
 * Data class, so equality and copy cover every field, including the session and audio request
 * objects.
 */
data class AudioPlayable constructor(
    val docId: Int,
    val title: String,
    val subtitle: String,
    val notificationArtUri: String,
    val audioRequest: ConfigStore,
    val chapters: List<Any?>,
    val startPosition: Long,
    val playbackSpeed: Float,
    val prevDocumentId: Int?,
    val nextDocumentId: Int?,
    val fileSizeBytes: Long,
    val session: PlaybackSession,
    val isDownloaded: Boolean,
)
