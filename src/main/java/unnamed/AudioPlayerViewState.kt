package unnamed

/**
 * The audio player screen's state, as CaseToViewAudioPlayerState (AudioPlayerViewModel's
 * playbackRepository) emits it: [isInitialized], whether the player already has a document's
 * playback set up (false in the case's initial state), so opening the player again starts no
 * new session (CacheLoadCoroutine); [sectionType], the document's type, which names its sections
 * (podcast episodes or chapters); [speed], the playback speed the shown times are scaled by
 * (AudioPlayerViewModel.formatElapsedOrRemaining). The case's other values join this class when
 * the case is built.
 */
data class AudioPlayerViewState(
    val isInitialized: Boolean,
    val sectionType: DocumentType = DocumentType.AUDIOBOOK,
    val speed: Float = 1.0f,
)
