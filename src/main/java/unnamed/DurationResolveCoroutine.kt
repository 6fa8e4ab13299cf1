/*
 * Works out a document's duration as a suspend extension on MediaSource2. It reads the network
 * state once. When offline, a downloaded document goes straight to resolveExoPlayerDuration, and a
 * non-downloaded one returns Long.MIN_VALUE without trying playback. When online, it detects the
 * playlist's stream type through ReaderStateCoroutine, then passes the document, that type and the
 * start time to a PlaybackPreparationJob that ScopeRunner runs. Every branch records named events
 * with the doc id and type through requestHeaders.applyHeaders, and an unsupported document type
 * is reported and yields null.
 */
package unnamed

import android.os.HandlerThread

suspend fun MediaSource2.resolveDuration(
    doc: ConfigStore,
    fileSystem: Boolean,
    looper: HandlerThread,
): Long? {
    val startTime = System.currentTimeMillis()
    // This is a one-time snapshot, so a connectivity change during detection does not alter the
    // branch taken.
    val isNetworkAvailable =
        (contextHolder.networkState.state.value as NetworkCapabilitiesState).hasInternet
    val docId = doc.getDocId()
    // The label chosen here is sent as doc_type with every event below.
    val docType =
        when (doc) {
            is DrmDocRequest -> "audiobook"
            is Podcast -> "podcast_episode"
            else -> {
                ErrorReporter.failUnexpectedType()
                // An unsupported type returns before any event is sent or any detection runs.
                return null
            }
        }
    val rh = requestHeaders

    // Skip expensive detection when no internet
    if (!isNetworkAvailable) {
        // When offline, fileSystem decides whether a local source exists at all.
        return if (fileSystem) {
            // Downloaded content - use direct ExoPlayer approach
            Logger.logDebugWithTag(
                "Media3DurationResolver",
                "No internet connection, using direct ExoPlayer for $docId",
            )

            rh.applyHeaders(
                "AUDIO_DURATION_NO_INTERNET_SKIP_OPTIMIZED",
                mapOf(
                    "doc_id" to docId,
                    "doc_type" to docType,
                    "is_downloaded" to fileSystem,
                ),
            )

            val result = resolveExoPlayerDuration(doc, fileSystem, looper)
            val endTime = System.currentTimeMillis()
            // This is measured from startTime, so it covers the whole call, including the header
            // setup above.
            val timeElapsed = endTime - startTime

            Logger.logDebugWithTag(
                "Media3DurationResolver",
                "Found ExoPlayer duration (no internet/downloaded): $result for $docId in ${timeElapsed}ms",
            )

            rh.applyHeaders(
                "AUDIO_DURATION_EXOPLAYER_NO_INTERNET",
                mapOf(
                    "doc_id" to docId,
                    "duration_ms" to result,
                    "time_elapsed_ms" to timeElapsed,
                    "doc_type" to docType,
                    "is_downloaded" to fileSystem,
                ),
            )

            result
        } else {
            // Non-downloaded content without internet - no playable source
            Logger.logDebugWithTag(
                "Media3DurationResolver",
                "No internet and not downloaded; skipping duration detection for $docId",
            )

            rh.applyHeaders(
                "AUDIO_DURATION_NO_INTERNET_NOT_DOWNLOADED",
                mapOf(
                    "doc_id" to docId,
                    "doc_type" to docType,
                    "is_downloaded" to false,
                ),
            )

            // Long.MIN_VALUE marks "no playable source offline", which keeps it apart from null,
            // the result for an unsupported document type.
            Long.MIN_VALUE
        }
    }

    // Detect the stream type of the playlist
    val detectionStart = System.currentTimeMillis()
    // Stream type detection runs only when online, and its cost is reported below as
    // detection_time_ms.
    val streamType =
        CoroutineLauncher
            .runInContext(
                scope,
                ReaderStateCoroutine(doc.getPlaylistUrl(), this),
            )

    rh.applyHeaders(
        "AUDIO_STREAM_TYPE_DETECTED",
        mapOf(
            "doc_id" to docId,
            "is_downloaded" to fileSystem,
            "stream_type" to streamType.name.lowercase(),
            "doc_type" to docType,
            "detection_time_ms" to (System.currentTimeMillis() - detectionStart),
            "playlist_url" to doc.getPlaylistUrl(),
        ),
    )

    Logger.logDebugWithTag(
        "Media3DurationResolver",
        "Starting parallel duration detection for $docId (${streamType.name})",
    )

    // Run both approaches in parallel
    return ScopeRunner.runInScope(
        PlaybackPreparationJob(
            layout = this@resolveDuration,
            doc = doc,
            fileSystem = fileSystem,
            looper = looper,
            exoPlayerDurationOf = streamType,
            docId = docId,
            docType = docType,
            startTime = startTime,
        ),
    )
}
