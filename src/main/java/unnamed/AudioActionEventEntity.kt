/*
 * Pairs an audio action with its start and target global positions.
 */
package unnamed

data class AudioActionEventEntity(
    val action: AudioAction,
    val initialGlobalPos: Long,
    val targetGlobalPos: Long,
    val playbackState: AudioPlaybackState?,
)
