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

/**
 * Whether to warn before streaming over cellular data, as the cellular warning case answers it
 * (NewAudioSessionCase.shouldWarnCellularStreaming takes its first answer).
 */
class WarningDecision(val shouldWarn: Boolean)

/**
 * Where an audio session was started from, as its analytics events carry it (AUDIO_SESSION, VIEW_DOC,
 * AUDIO_PLAYER_ERROR add these properties last, over their own keys).
 */
interface AnalyticsContext {
    fun toProperties(): Map<String, Any?>
}
