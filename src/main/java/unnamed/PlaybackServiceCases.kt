package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The cases the playback service runs (its domainAccessor): [extras] takes the system media
 * controls' commands (a PagingInput), [registry] ends the audio session (an InReason).
 */
class PlaybackServiceCases(
    val extras: AnnotationBlockCoordinator,
    val registry: DeeplinkNavigationCoroutine,
    private val player: AudioPlayerController,
) {
    /** The player's skip distance in milliseconds, as it changes. */
    fun requestTimeout(): Flow<Int> = player.audioState().mapNotNull { it?.skipDistanceMillis?.toInt() }
}
