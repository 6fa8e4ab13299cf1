/*
 * Starts playback of an audio session on AudioPlayerImpl. It clears the old snapshot and registers
 * and emits the new session. It loads the stream keys, then loads the start position, DRM info and
 * chapters in parallel. If DRM is not ready it stops there. Otherwise it works out the start
 * position, builds the start request and reports the start on the main context. Last, it replaces
 * the long-lived persist, download-state and reminder jobs, which are shared fields on the player.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun unnamed.AudioPlayerImpl.startAudioSession(session: unnamed.AudioPlayable) {
    // The three async loads are children of this scope, so the function returns only after they
    // finish.
    coroutineScope {
        unnamed.Logger.logDebug("AudioPlayerImpl", "startNewAudioSession for doc ${session.docId}")
        playbackSnapshotFlow.value = null

        if (player == null) {
            connectMediaBrowser()
        }

        // Resets this doc's state and drops any ongoing load entry before the session is stored
        // and emitted, so collectors see it registered.
        docStates.reset(session.docId)
        downloadTracker.ongoingLoads.remove(session.docId)
        soundStreams[session.docId] = session
        activeSessionFlow.emit(session)

        val media = session.media
        val isDownloaded = session.isDownloaded
        setPreparing(true)
        progressJob?.cancel()
        // Cancelling first keeps a single tracker running. UNDISPATCHED makes
        // trackPlaybackProgress run on the caller's thread until its first suspension.
        progressJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            trackPlaybackProgress()
        }

        // Podcast episodes that are not downloaded may have outdated cached audio
        if (media is unnamed.Podcast && !isDownloaded) {
            try {
                // A failure here is only logged, so the session start goes on.
                podcastCache.clearStale(media.audioUrl)
            } catch (e: Exception) {
                unnamed.Logger.logExceptionReport(
                    "AudioPlayerImpl",
                    "Failed to clear stale podcast cache for docId=${session.docId}",
                    e
                )
            }
        }

        // The when has no else branch, so these two types cover every media value the compiler
        // accepts here.
        val checkpointType = when (media) {
            is unnamed.DrmDocRequest -> "audiobook"
            is unnamed.Podcast -> "podcast_episode"
        }
        // True only for a DrmDocRequest whose hasDrm() returns true; podcasts are always false.
        val drmSession = (media as? unnamed.DrmDocRequest)?.hasDrm() == true

        val startKeysTime = System.currentTimeMillis()
        var mediaSource = withContext(ioContext) {
            loadStreamKeys(media, isDownloaded)
        }
        applyMedia(media)
        // This elapsed time covers both loadStreamKeys and applyMedia.
        val keysElapsed = System.currentTimeMillis() - startKeysTime

        val positionJob = async { loadStartPosition(media, isDownloaded) }
        val drmJob = async { loadDrmInfo(media) }
        val chaptersJob = async { loadChapters(session) }

        val positionResult = positionJob.await()
        val drmResult = drmJob.await()
        val chapters = chaptersJob.await()

        val chapterTotal = chapters?.size
        if (chapterTotal != null) {
            chapterCounts[session.docId] = chapterTotal
        } else {
            chapterCounts.remove(session.docId)
        }
        currentChapterCount = chapterTotal

        // Each of these two results is a pair of load time in ms and the loaded value.
        val positionLoadMs = positionResult.first
        val drmLoadMs = drmResult.first
        val savedPosition = positionResult.second
        val drmToken = drmResult.second
        if (media is unnamed.DrmDocRequest && media.hasDrm()) {
            unnamed.Logger.logDebug(
                "AudioPlayerImpl",
                "DRM info load time: ${drmLoadMs}ms for docId: ${media.docId}, success: ${drmToken != null}"
            )
        }

        // If this returns false, the function exits before the start position, reporting and job
        // relaunches below.
        val ready = ensureDrmReady(session.docId, drmSession, mediaSource, drmToken)
        if (!ready) {
            return@coroutineScope
        }

        // Long.MIN_VALUE means no saved position, so fall back to the last open segment
        val openSegment = session.segments.lastOrNull { it.endedAt == null }
        val segmentPosition = openSegment?.position ?: 0L
        val listened = listenedDuration(session.segments)
        // For example, with no saved position, an open segment at 5000 and 2000 listened, this
        // stores 7000; with a saved 10000, it stores 12000.
        startPositions[session.docId] =
            if (savedPosition == Long.MIN_VALUE) segmentPosition + listened else savedPosition + listened

        val buildStart = System.currentTimeMillis()
        var startRequest = buildStartRequest(session, savedPosition, drmToken, chapters)
        val buildElapsed = System.currentTimeMillis() - buildStart

        withContext(mainContext) {
            reportSessionStart(
                session,
                checkpointType,
                drmSession,
                keysElapsed,
                drmLoadMs,
                positionLoadMs,
                buildElapsed,
                isDownloaded,
                chapterTotal,
                mediaSource,
                startRequest
            )
        }

        persistJob.cancel()
        persistJob = scope.launch(ioContext) {
            persistSession(session)
        }

        downloadStateJob.cancel()
        // This job runs in a new scope on ioContext, not in scope, so cancelling scope does not
        // stop it.
        downloadStateJob = CoroutineScope(ioContext).launch {
            observeDownloadState()
        }

        // The old reminder is always cancelled. A new one starts only when the flag is on and no
        // time has been listened yet.
        reminderJob.cancel()
        val hasListened = listenedDuration(session.segments) > 0L
        if (featureFlags.isEnabled(unnamed.Feature.NEW_LISTENER_FLOW) && !hasListened) {
            reminderJob = scope.launch(ioContext) {
                scheduleListeningReminder()
            }
        }
    }
}
