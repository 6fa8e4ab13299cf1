/*
 * Bundles the nullable current playable with four action objects into one value compared field by
 * field.
 */
package unnamed

data class PlayerErrorActions(
    val currentPlayable: AudioPlayable?,
    val restartSessionForRecovery: SessionRecoveryAction,
    val markPlayableDownloaded: PlayableDownloadAction,
    val deleteCorruptedDownload: PlayerCoroutineAction,
    val scheduleDozeRecovery: DozeRecoveryAction,
)
