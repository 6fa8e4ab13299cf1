package unnamed

/**
 * What the entitlement check of the playing document (AudioPlaybackHaltCoroutine) asks of the
 * player; AudioPlayerImpl.applyEntitlement carries it out. No decision (null) leaves playback alone.
 */
sealed class AudioPlayerState

/** Playback passed the preview end [previewEndMs] (a global position in ms): it goes back there and pauses. */
data class Retry(val previewEndMs: Long) : AudioPlayerState()

/** The listener lost access to the document: playback stops. */
object Halted : AudioPlayerState()

/** The document may no longer be downloaded: the player's loads of it are cancelled. */
object Cancelled : AudioPlayerState()
