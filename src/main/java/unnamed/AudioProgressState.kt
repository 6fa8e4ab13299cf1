package unnamed

/**
 * The audio playback progress known for one document ([progress] null when none is stored).
 * A value class for DocumentRepository's per-document StateFlow, so equal states are not
 * emitted twice.
 */
data class AudioProgressState(val docId: Int, val progress: PlaybackProgress?)
