package unnamed

import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes each state the audio player's state case (AudioPlayerViewModel.playbackRepository) emits into
 * the screen's state (ScopedActionCoroutine kind 0): the document's cover URL ([coverUrl], empty: keep
 * the one shown), whether it is an audiobook, and buffering until the player has the document's playback
 * set up (the skip buttons take taps from then on), with the title, its subtitle and chapter, whether it plays
 * and at what speed, and whether a sleep timer runs with the time left on it (m:ss, as DateUtils writes elapsed time). [scope] is the
 * screen job's scope; the continuation slot of the compiled form is unused.
 */
class FeedItemCollector(
    val viewModel: AudioPlayerViewModel,
    val isAudiobook: Boolean,
    val coverUrl: String,
    val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as? AudioPlayerViewState ?: return
        viewModel._uiState.updateValue { current ->
            (current as ColorData).copy(
                isAudiobook = isAudiobook,
                coverUrl = coverUrl.ifEmpty { current.coverUrl },
                isBuffering = !state.isInitialized,
                canSkipForward = state.isInitialized,
                canSkipBack = state.isInitialized,
                title = state.title,
                subtitle = state.subtitle,
                chapterTitle = state.chapterTitle,
                isPlaying = state.isPlaying,
                playbackSpeed = state.speed,
                isSleepTimerOn = state.isSleepTimerOn,
                sleepTimerLabel = state.sleepTimerRemainingMs?.let { DateUtils.formatElapsedTime(it / 1000L) } ?: "",
            )
        }
    }
}
