package unnamed

/**
 * A request to the main menu's autoplay use case (ConfigHolder4.playerState): play [docId], starting
 * at once when [startPlayback] is set; [source] says what asked for it (PlaybackIntentCoroutine:
 * the player's notification).
 */
data class AutoplayRequest(
    val docId: Int,
    val startPlayback: Boolean,
    val source: AutoplaySource,
)

/** What asked for an [AutoplayRequest]. */
enum class AutoplaySource {
    Notification,
}
