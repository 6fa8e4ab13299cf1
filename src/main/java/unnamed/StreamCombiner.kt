package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The audio session's periodic progress saves (NewAudioSessionCase.startPlaybackMonitoring, kind 2):
 * each indexed progress of the session (one every 5000 ms) becomes a save of it; the save also goes
 * to the server for a subscriber on each index whose 5000 ms step lands on a 300000 ms boundary
 * (index 0, 60, 120, ...), as the kept-out ReaderFlowCollector kind 2 reports it.
 */
class StreamCombiner(private val kind: Int, private val source: Flow<*>, private val owner: NewAudioSessionCase) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            2 -> source.collect { value ->
                val indexed = value as IndexedValue<*>
                val shouldSync = indexed.index * 5000L % 300000L == 0L &&
                    (owner.repository as AccountRepository).isSubscriber()
                collector.emit(PlaybackProgressSync(indexed.value as TrackedReadingProgress, shouldSync))
            }
        }
    }
}

/** A listening progress to save, and whether the save also goes to the server. */
data class PlaybackProgressSync(val progress: TrackedReadingProgress, val shouldSyncRemotely: Boolean)
