package unnamed

/*
 * The request and results of CaseToStartNewAudioSessionImpl (NewAudioSessionCase).
 */

/**
 * Starts audio for [docId] at [startPosition] (null: where the listener left off), opened from
 * [referrer] ("audio_player", "mini_player", ...).
 */
data class StartSessionRequest(
    val docId: Int,
    val startPosition: Int?,
    val referrer: String,
    val isAutoplay: Boolean,
    val isUserInitiated: Boolean
)

sealed class StartSessionResult

/** A new session was started and is being monitored. */
object SessionStarted : StartSessionResult()

/** No session was started (also the case's fallback). */
object IdleSessionState : StartSessionResult()

/** The copy of the audio error modal, stored on the repository before the modal opens. */
data class ErrorModalContent(val title: String, val body: String, val cta: String)
