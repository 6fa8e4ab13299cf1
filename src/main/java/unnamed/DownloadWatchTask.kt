package unnamed

import android.os.SystemClock
import com.solvirel.dataia.audio.model.toModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

/** A stream the download watcher collects (kind 3: the audio session's progress saves). */
class StreamCollectTask(val source: Flow<*>, private val kind: Int)

/** The save count of one download watcher; it grows before each save runs. */
class CollectState {
    var attempts: Long = 0L
}

/**
 * The documents' repository's watcher of an audio session (NewAudioSessionCase.startPlaybackMonitoring
 * launches it as DocumentRepository.job, kind 9): saves each listening progress of [collectTask]
 * (PlaybackProgressSync) through the data gateway, and reports every 12th save as completed, and
 * each cancelled or failed one, as AUDIO_PROGRESS_SAVE_OUTCOME (the kept-out ReaderFlowCollector
 * kind 12, saveListeningProgress). A failed save is logged and the watch goes on.
 */
class DownloadWatchTask(
    private val collectTask: StreamCollectTask,
    private val collectState: CollectState,
    private val controller: DocumentRepository,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        collectTask.source.collect { value ->
            val sync = value as PlaybackProgressSync
            val attempt = collectState.attempts + 1L
            collectState.attempts = attempt
            val startedAt = SystemClock.elapsedRealtime()
            try {
                (controller.progressSyncer as AccountRepository).saveProgress(sync.progress, sync.shouldSyncRemotely)
                if (attempt % 12L == 0L) {
                    report(sync, "completed", attempt, startedAt, null)
                }
            } catch (e: CancellationException) {
                report(sync, "cancelled", attempt, startedAt, null)
                throw e
            } catch (e: Throwable) {
                report(sync, "failed", attempt, startedAt, e.message)
                Logger.error(e, "DocumentRepo", "Failed to save listening progress")
            }
        }
    }

    private fun report(sync: PlaybackProgressSync, outcome: String, attempt: Long, startedAt: Long, error: String?) {
        controller.trackAudioProgressSaved(sync.toModel(), outcome, attempt, SystemClock.elapsedRealtime() - startedAt, error)
    }
}

/** The stored form of a listening progress (timestamp in seconds), as AccountRepository.saveProgress keeps it. */
fun TrackedReadingProgress.toPlaybackProgress(): PlaybackProgress = PlaybackProgress(
    documentId, (progressTimestampMillis / 1000L).toInt(), isProgressFromCurrentDevice,
    progressOffset, offsetType.label, progressPercentage, lastUsedDeviceName
)
