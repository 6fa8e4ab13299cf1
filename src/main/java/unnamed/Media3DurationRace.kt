/*
 * Races two ways of finding a media item's duration, and each way completes the shared
 * responseTracker with a positive result only if the tracker is still open. raceTimed asks
 * ExoPlayer through the resolver on a given HandlerThread. raceOptimized may first work out a
 * streaming protocol that is still UNKNOWN and store it, then uses a protocol-specific lookup.
 * Both methods log, send analytics on success, and report and swallow exceptions.
 */
package unnamed

import android.os.HandlerThread
import kotlinx.coroutines.withContext

class Media3DurationRace(
    private val mediaDurationResolver: MediaSource2,
    private val mediaItem: ConfigStore,
    private val streamingProtocol: ValueHolder4<StreamingProtocol>,
    private val responseTracker: SuspendingWrapper,
    private val docId: Int,
    private val docType: String,
    private val isDownloaded: Boolean,
    private val startTime: Long,
) {
    /**
     * A duration above zero completes the tracker only if the other path has not already done so.
     * Zero, Long.MIN_VALUE or any other negative value never completes it, and a valid result that
     * arrives second is dropped without logging.
     */
    suspend fun raceTimed(abandonmentHandlerThread: HandlerThread) {
        try {
            val exoStartTime = System.currentTimeMillis()
            val duration = mediaDurationResolver.resolveExoPlayerDuration(mediaItem, isDownloaded, abandonmentHandlerThread)
            if (duration > 0 && !responseTracker.isCompleted()) {
                val exoElapsed = System.currentTimeMillis() - exoStartTime
                logDebugWithTag("Media3DurationResolver", "ExoPlayer won the race: ${duration}ms for ${streamingProtocol.value.name} ($docId) in ${exoElapsed}ms")
                val metadata = mapOf(
                    "doc_id" to docId,
                    "duration_ms" to duration,
                    "time_elapsed_ms" to exoElapsed,
                    "stream_type" to streamingProtocol.value.name.lowercase(),
                    "doc_type" to docType,
                    "is_downloaded" to isDownloaded,
                )
                applyHeaders(mediaDurationResolver.analytics, "AUDIO_DURATION_EXOPLAYER_SUCCESS", metadata)
                responseTracker.complete(duration)
            } else if (duration == Long.MIN_VALUE) {
                val exoElapsed = System.currentTimeMillis() - exoStartTime
                logWarningWithTag("Media3DurationResolver", "ExoPlayer returned unknown duration for ${streamingProtocol.value.name} ($docId) after ${exoElapsed}ms")
            }
        } catch (e: Exception) {
            // Elapsed time is measured from the startTime given at construction rather than from
            // exoStartTime, so failure timings cover the whole race, unlike the success timings.
            val elapsed = System.currentTimeMillis() - startTime
            logExceptionReport("Media3DurationResolver", "ExoPlayer failed in race for ${streamingProtocol.value.name} ($docId) after ${elapsed}ms", e)
        }
    }
    /**
     * Only an optimized duration above zero, found while the tracker is still open, completes it;
     * a null, zero or negative result ends quietly with no log.
     */
    suspend fun raceOptimized() {
        try {
            // Content info is prepared before the protocol check because both the protocol lookup
            // and the optimized resolution use it.
            val deferredContentInfo = mediaDurationResolver.prepareContentInfo(mediaItem)
            val protocol =
                if (streamingProtocol.value == StreamingProtocol.UNKNOWN) {
                    val url = mediaItem.sourceUrl()
                    val fetchProtocol = withContext(mediaDurationResolver.dispatcher, ArticleCoroutine(url, deferredContentInfo))
                    // Writing the fetched protocol back to the shared holder means that later log
                    // lines here, and any other reader of the holder, see the resolved name
                    // instead of UNKNOWN.
                    streamingProtocol.value = fetchProtocol
                    fetchProtocol
                } else {
                    streamingProtocol.value
                }
            val optimizedStartTime = System.currentTimeMillis()
            val optimizedDuration = mediaDurationResolver.resolveOptimizedDuration(
                mediaItem,
                deferredContentInfo,
                protocol,
            )
            if (optimizedDuration != null && optimizedDuration > 0 && !responseTracker.isCompleted()) {
                val optimizedElapsed = System.currentTimeMillis() - optimizedStartTime
                logDebugWithTag("Media3DurationResolver", "Optimized ${streamingProtocol.value.name} method won the race for $docId and found duration ${optimizedDuration}ms in ${optimizedElapsed}ms")
                // The protocol name goes under the key method here, whereas the ExoPlayer path
                // stores it under stream_type.
                val metadata =
                    mapOf(
                        "doc_id" to docId,
                        "duration_ms" to optimizedDuration,
                        "time_elapsed_ms" to optimizedElapsed,
                        "method" to streamingProtocol.value.name.lowercase(),
                        "doc_type" to docType,
                        "is_downloaded" to isDownloaded,
                    )
                applyHeaders(mediaDurationResolver.analytics, "AUDIO_DURATION_OPTIMIZED_SUCCESS", metadata)
                responseTracker.complete(optimizedDuration)
            }
        } catch (e: Exception) {
            val elapsed = System.currentTimeMillis() - startTime
            logExceptionReport("Media3DurationResolver", "Optimized ${streamingProtocol.value.name} method failed in race for $docId after ${elapsed}ms", e)
        }
    }
}
