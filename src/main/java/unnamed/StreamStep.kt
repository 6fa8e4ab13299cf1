package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A step of the audio session's progress stream (NewAudioSessionCase.startPlaybackMonitoring), one
 * class for the kinds it builds, over the player's states (AudioPlaybackState):
 * - 3: the states while the player plays (only then does the position move on);
 * - 4: the reading progress of each state (its lastReadingProgress).
 */
class StreamStep(private val kind: Int, private val source: Flow<*>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            3 -> source.collect { state ->
                if ((state as AudioPlaybackState).controlsState == PlaybackState2.PLAYING) collector.emit(state)
            }
            4 -> source.collect { state -> collector.emit((state as AudioPlaybackState).lastReadingProgress) }
        }
    }
}
