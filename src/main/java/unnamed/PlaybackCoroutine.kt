/*
 * Runs player-related suspend work driven by one stored number and an optional target string.
 * Depending on the routine, the number is a wait before acting, a duration reported in load-time,
 * transition and dispatch events, or the key queried and flagged as changed in a collection
 * observer. The player routines keep no state of their own. They read and update state held by the
 * service or player, such as the atomic retry flag and the snapshot flows. Concurrent calls on the
 * same service therefore share one retry guard.
 */
package unnamed

import com.solvirel.controller.audioplayer.AudioPlaybackService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

class PlaybackCoroutine(
    private val delay: Long,
    private val target: Any?
) {

    /**
     * Retries ExoPlayer initialization with thread-safe guards.
     */
    suspend fun run(service: AudioPlaybackService) {
        // The flag belongs to the service, so every run call on that service contends for the same
        // guard.
        val isRetrying = service.retryAttempted

        delay(delay)

        // Ready only when the holder is initialized and its player can be obtained
        val isReady = if (service.exoPlayerHolder.isReady()) {
            // A get() that throws counts as not ready and is not propagated.
            runCatching { service.exoPlayerHolder.get() }.isSuccess
        } else {
            false
        }
        val retryCount = service.retryCount.get()

        if (isReady) {
            Logger.logMessage("AudioPlaybackService", "Skipping ExoPlayer retry #$retryCount - player already ready")
            return
        }

        // Only the caller that flips the flag from false to true goes on. A call that finds it
        // already true returns without retrying.
        if (!isRetrying.compareAndSet(false, true)) {
            return
        }

        try {
            AudioPlaybackService.retryPlayerInit(service)
        } catch (e: Exception) {
            Logger.logFailure(e, "AudioPlaybackService", "Retry initialization failed")
        } finally {
            // Cleared in finally so that a failed retry does not block later attempts.
            isRetrying.set(false)
        }
    }

    suspend fun pollAudio(player: AudioPlayerImpl, scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                // The interval follows playback state: 250 ms while playing, 1000 ms while paused,
                // and 500 ms for anything else, including a null snapshot.
                val delayMs = when (player.playbackSnapshotFlow.value?.state) {
                    PlaybackState3.PLAYING -> 250L
                    PlaybackState3.PAUSED -> 1000L
                    else -> 500L
                }

                // State is refreshed only while there is a player instance.
                if (player.player != null) {
                    player.refreshSession()
                }

                delay(delayMs)
            } catch (e: Exception) {
                // Cancellation skips the logging and back-off. Once the scope is cancelled, the
                // while check then ends the loop.
                if (e !is CancellationException) {
                    Logger.logError(e, "AudioPlayerImpl", "Error in audio polling loop")
                    // Backing off one second after an error keeps a repeating failure from
                    // spinning the loop.
                    delay(1_000L)
                }
            }
        }
    }

    suspend fun reportLoadTime(player: AudioPlayerImpl) {
        // Nothing is reported until a snapshot exists.
        val snapshot = player.playbackSnapshotFlow.value ?: return
        val currentDocumentId = snapshot.session.docId
        // Uses the current playable's download flag when it is for the same document. Otherwise,
        // or when that flag is null, it asks the offline repository.
        val isOffline = player.currentPlayableFlow.value?.takeIf { it.docId == currentDocumentId }?.isDownloaded
            ?: (player.offlineRepository as OfflineRepositoryImpl).isAvailableOffline(currentDocumentId)

        // Only the two load-time targets emit anything; any other string does nothing. The stored
        // number is sent as the measured time, and the fourth createPlaybackInfo argument is true
        // for play and false for seek.
        when (target as String) {
            "load_time_play" -> {
                val playbackInfo = AudioPlayerImpl
                    .createPlaybackInfo(player, currentDocumentId, isOffline, true)
                val listener = player.sleepTimerFlow
                if (listener != null) {
                    val range = player.createPlaybackRange(isOffline)
                    val result = PlayLoadTimeEvent(delay, range, playbackInfo)
                    listener(result)
                }
            }

            "load_time_seek" -> {
                val playbackInfo = AudioPlayerImpl
                    .createPlaybackInfo(player, currentDocumentId, isOffline, false)
                val listener = player.sleepTimerFlow
                if (listener != null) {
                    val range = player.createPlaybackRange(isOffline)
                    val result = SeekLoadTimeEvent(delay, range, playbackInfo)
                    listener(result)
                }
            }
        }
    }

    suspend fun measureDrm(
        mediaItem: ConfigStore,
        player: AudioPlayerImpl
    ): Pair<Long, String?> {
        // Wall-clock time covers only DRM preparation. For an item without DRM, the result is
        // close to 0 ms with a null url.
        val start = System.currentTimeMillis()
        var url: String? = null

        if (mediaItem is DrmDocRequest && mediaItem.hasDrm()) {
            url = AudioPlayerImpl
                .ensureDrmReady(player, mediaItem.docId)
        }

        return Pair(System.currentTimeMillis() - start, url)
    }

    suspend fun animate(block: suspend CoroutineScope.() -> Unit, scope: CoroutineScope) {
        // Yielding after the wait lets cancellation take effect first. The block is skipped if the
        // scope is no longer active.
        delay(delay)
        yield()
        if (scope.isActive) {
            scope.block()
        }
    }

    suspend fun transition(owner: TransitionOwner, scope: CoroutineScope) {
        owner.onTransition(scope, TransitionValue(delay))
    }

    suspend fun observeCollection(owner: ChangeListener, producer: ProducerScope<Any?>) {
        val source = owner.source
        val listener = ChangeObserver(producer, owner, delay)

        // The observer is added before the first query, so changes made after registration still
        // reach it.
        source.tracker.current().observers.add(listener)

        val element = source.query(delay).firstOrNull()
        // The first emission is the mapped first row, or null when the query returns nothing.
        producer.trySend(element?.let { ChangeListener.toValue(owner, it) })

        // The stored number is the single id flagged as changed.
        val changedIds = arrayOf(delay)
        source.tracker.current().notifyChanged(changedIds)

        // Suspends until the channel closes, then removes the same observer instance that was
        // added.
        producer.awaitClose {
            owner.source.tracker.current().observers.remove(listener)
        }
    }

    suspend fun dispatchRun(source: EventSource, payload: EventPayload) {
        val events = source.events
        // The event combines the stored number with the payload's four parts, in order.
        val delegate = DispatchEvent(delay, payload.first, payload.second, payload.third, payload.fourth)
        SuspendCaller.callSuspend(events, delegate)
    }
}
