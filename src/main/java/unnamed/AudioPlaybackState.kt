/*
 * Groups the state of audio playback for one document into one immutable value: position, source,
 * chapter, speed, skip distance, sleep timer, reading progress and session flags.
 */
package unnamed

data class AudioPlaybackState(
    val docId: Int,
    val runtimeMillis: Long,
    val url: String?,
    val chapter: AudioChapterEntity?,
    val controlsState: PlaybackState2?,
    val hostSource: DocKind,
    val dataMethod: ConnectivityStatus?,
    val audioStreamingFileFormat: String,
    val documentType: DocumentType,
    val skipDistanceMillis: Long,
    val playbackSpeedMultiplier: Float,
    val sleepCountdownRemainingMillis: Long?,
    val lastReadingProgress: TrackedReadingProgress,
    val audioSession: AudioSession,
    val hasPlayedThisSession: Boolean
)
