/*
 * Adds one playable to the player's current session by registering the request, loading stream
 * keys and DRM data, then loading duration, DRM info and chapters concurrently. After those loads
 * it checks prepareForSession, builds media items and applies them on the main context. All state
 * goes into AudioPlayerImpl maps keyed by docId.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class AddToSessionLambda(
    private val request: AudioPlayable,
    private val playerRef: AudioPlayerImpl,
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val docId = request.docId
        "addToCurrentSession for doc $docId".let {
            Logger.logInfoWithTag("AudioPlayerImpl", it)
        }
        // The request is registered before any loading, so it stays registered even when
        // prepareForSession later rejects the document, because this method never removes it.
        playerRef.playablesById[docId] = request
        val dr = request.audioRequest
        val isDownloaded = request.isDownloaded
        val isDrmDoc = dr is DrmDocRequest && dr.hasDrm()
        // The stream-keys result is kept here untyped and cast to DrmResult? only after the
        // concurrent loads, where prepareForSession needs it.
        val streamHolder = ValueHolder4(0)
        val fileMoved = System.currentTimeMillis()
        streamHolder.value = withContext(playerRef.ioContext) {
            AudioPlayerImpl.loadStreamKeys(playerRef, dr, isDownloaded)
        }
        AudioPlayerImpl.loadDrmInfoWithRetry(playerRef, dr)
        // This time covers both the stream-key load and the DRM retry load, and both finish before
        // the concurrent loads start.
        val drmStartTime = System.currentTimeMillis() - fileMoved
        // The three loads run concurrently and are awaited in order
        val durationDeferred = coroutineScope.async {
            AudioPlayerImpl.loadDuration(playerRef, dr, isDownloaded)
        }
        val drmInfoDeferred = coroutineScope.async {
            AudioPlayerImpl.loadDrmInfo(playerRef, dr, isDrmDoc)
        }
        val chaptersDeferred = coroutineScope.async {
            AudioPlayerImpl.loadChapters(playerRef, request)
        }
        val durationValue = durationDeferred.await()
        val drmValue = drmInfoDeferred.await()
        val chaptersValue = chaptersDeferred.await()
        val chapterCount = chaptersValue?.size
        // A null chapter list removes any count left from an earlier add of the same doc, while an
        // empty list stores 0.
        if (chapterCount != null) playerRef.chapterCounts[docId] = chapterCount else playerRef.chapterCounts.remove(docId)
        val durationTime = durationValue.first
        val drmInfoTime = drmValue.first
        val startPosition = durationValue.second
        val drmToken = drmValue.second
        if (isDrmDoc) {
            val roomId = (dr as DrmDocRequest).docId
            "DRM info load time (addToCurrentSession): ${drmInfoTime}ms for docId: $roomId, success: ${drmToken != null}".let {
                Logger.logDebugWithTag("AudioPlayerImpl", it)
            }
        }
        // When preparation fails, no start position is stored and no media items are built or
        // applied.
        val match = streamHolder.value as DrmResult?
        if (!AudioPlayerImpl.prepareForSession(playerRef, request.docId, isDrmDoc, match, drmToken)) {
            return
        }
        // Long.MIN_VALUE means no start position was loaded; fall back to the start of the document
        playerRef.startPositionsById[docId] =
            if (startPosition == Long.MIN_VALUE) 0L else startPosition
        val mediaItemsHolder = ValueHolder4(0)
        val mediaItemsStart = System.currentTimeMillis()
        // This call gets the raw start position, so Long.MIN_VALUE reaches buildMediaItems even
        // though the map above stores 0.
        mediaItemsHolder.value = AudioPlayerImpl.buildMediaItems(playerRef, request, startPosition, drmToken, chaptersValue)
        val mediaItemsLoadTime = System.currentTimeMillis() - mediaItemsStart
        "addToCurrentSession timing - DRM: ${drmStartTime}ms, Duration: ${durationTime}ms, DRM Info: ${drmInfoTime}ms, MediaItems: ${mediaItemsLoadTime}ms, isDownloaded: $isDownloaded for doc $docId".let {
            Logger.logDebugWithTag("AudioPlayerImpl", it)
        }
        // The media items are built in the caller's context, but they are applied only on the main
        // context.
        withContext(playerRef.mainContext) {
            @Suppress("UNCHECKED_CAST")
            AudioPlayerImpl.applyMediaItems(playerRef, mediaItemsHolder.value as List<androidx.media3.common.MediaItem>?)
        }
    }
}
