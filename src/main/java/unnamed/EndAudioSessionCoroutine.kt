/*
 * Stops the player engine and waits for the first duration value, which supplies the document's
 * id, format, type and status. It then runs five cleanup calls concurrently. Only after all of
 * them finish does it clear the pending job and record analytics. Members of the outer coroutine
 * are in scope throughout.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

class EndAudioSessionCoroutine(
    private val outer: DeeplinkNavigationCoroutine,
    private val reason: InReason,
) {

    /**
     * Returns SessionEnded on success, or the current state when no duration arrives or a
     * ApiException is caught.
     */
    suspend fun endAudioSession(): Any = coroutineScope {
        with(outer) {
            try {
                player.engine.stop()
                val durations = player.getDurationFlow()
                // If the flow completes without emitting, the unchanged state is returned, even
                // though the engine has already been stopped.
                val auth = durations.firstOrNull() ?: return@coroutineScope state

                val docId = auth.id
                val format = auth.format
                val type = auth.type

                // This when is exhaustive over the reasons. The notification is removed only when
                // the user stops, the player or document closes, or the app goes to the
                // background.
                val shouldRemoveNotification = when (reason.reason) {
                    GeneralError, EndOfPreview -> false
                    UserStopped -> true
                    UnlockedDuringPlayback -> false
                    PlayerClosed, DocumentClosed, AppBackgrounded -> true
                }

                (logger as DefaultAppLogger).info(
                    logTag,
                    "Ending audio session for docId: $docId, shouldKillService: $shouldRemoveNotification"
                )

                val params = mutableMapOf<String, String>()
                params["end_source"] = reason.reason.value
                params["is_downloaded"] = (auth.status == DocumentStatus.DOWNLOADED).toString()

                // Read before the concurrent cleanup below starts.
                val playbackInfo = player.getPlaybackInfo()

                // Each async call is a child of coroutineScope. awaitAll rethrows the first
                // failure and the scope cancels the others, so an ApiException from any of them
                // reaches the catch below.
                val engine = listOf(
                    async { player.loadMedia(shouldRemoveNotification) },
                    async { reentryFlow.update(format, auth) },
                    async { scanner.track(auth, type, reason, params) },
                    async { documentRepository.close(docId) },
                    async { queueManager.clear() },
                )

                engine.awaitAll()

                (repository as AccountRepository).pendingJob = null
                analytics.endTimedEvent("VIEW_DOC")
                // Map plus lets playback properties override params that share a key.
                analytics.track("AUDIO_SESSION", params + playbackInfo.analyticsProperties())

                SessionEnded
            } catch (e: ApiException) {
                (logger as DefaultAppLogger).error(e, logTag, "Data error trying to end the audio player")
                state
            }
        }
    }
}
