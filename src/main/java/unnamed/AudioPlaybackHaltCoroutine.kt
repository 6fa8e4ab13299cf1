package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * Checks the playing content against its access, preview and download state and decides whether
 * playback is retried at the preview end, halted, taken out of preview or has its download cancelled.
 */
internal class AudioPlaybackHaltCoroutine(
    private val playerId: Int,
    private val request: NewAudioSessionCase,
    private val mediaUri: String,
    private val isUrn: Int?,
    private val isAutostartEnabled: Boolean
) {

    suspend operator fun invoke(
        paywallState: DocumentEntry?,
        audioState: AudioPlaybackState?,
        downloadState: DownloadState2
    ): AudioPlayerState? {
        val TAG = request.logTag
        val logger = request.logger
        // The feature flags and the dialog copy are the repository's (AccountRepository, as every
        // reader of the case's repository casts it).
        val playback = request.repository as AccountRepository

        // Make sure any action from this coroutine is for the player that started it
        val contentId = audioState?.audioSession?.docId ?: return null
        // A null audio state or null content has already returned null above, so only matching
        // content gets past here.
        if (contentId != playerId) {
            return null
        }

        val content = audioState.audioSession
        val playbackState = audioState.controlsState
        // Stopped, initializing and ended playback never count as lost access.
        val isNotATwilightState =
            playbackState != PlaybackState2.STOPPED && playbackState != PlaybackState2.INITIALIZING && playbackState != PlaybackState2.ENDED
        val isDownloadActive = downloadState is InProgressState && downloadState.progress > 0
        val previewEndMs = content.activePreviewThreshold
        val isPreviewing = previewEndMs != null
        // Without a preview end, MAX_VALUE keeps the preview-mode check below from ever passing.
        val previewEnd = previewEndMs ?: Long.MAX_VALUE
        val chapterProgress = audioState.lastReadingProgress.progressOffset.toLong()
        // With the end-of-preview cue enabled, a chapter that has its own media URL keeps the
        // player from being stopped at the preview end.
        val hasVisibleAndPlayableContent =
            if (!playback.isFeatureEnabled(EndOfPreviewCue.ANDROID_END_OF_PREVIEW_CUE) || !isPreviewing) false
            else {
                content.chapters.any { chapter ->
                    chapter is AudioChapterEntity && !chapter.mediaUrlOverride.isNullOrEmpty() && !chapter.isVisible
                }
            }
        // True only once the position has passed the preview end. For example, previewEnd 30000
        // and position 30001 ms gives true, while 30000 ms gives false.
        val userIsInPreviewMode = previewEnd < chapterProgress && !hasVisibleAndPlayableContent
        // A document with no access entry counts as no access (as the auto-advance reads it); only
        // full access keeps a download going.
        val accessState = paywallState?.status ?: NoAccessStatus
        val userAccessRevoked = isNotATwilightState && accessState is NoAccessStatus
        // The preview is revoked once the listener has full access to a title playing as a preview.
        val userIsInPreviewRevoked = isPreviewing && accessState is FullAccessStatus
        val downloadActiveCanceled = isDownloadActive && accessState !is FullAccessStatus

        // Branches are checked in order, so a preview retry wins over lost access, which wins over
        // preview removal and then download cancel.
        when {
            userIsInPreviewMode -> {
                return Retry(
                    previewEndMs = previewEnd
                )
            }

            userAccessRevoked -> {
                logger.log(
                    TAG,
                    "Lost permission to play content, Halting"
                )
                val environment = playback
                val title = environment.getString("ERROR_DIALOG_TITLE")
                val body = environment.getString("ERROR_DIALOG_BODY_UNAUTHORIZED")
                val cta = environment.getString("ERROR_DIALOG_CTA_RETRY")
                // The audio error modal's copy, stored on the repository before it opens (as
                // NewAudioSessionCase.showUnknownErrorModal does).
                environment.errorModalContent = ErrorModalContent(
                    title = title,
                    body = body,
                    cta = cta
                )
                val destination = NavigationDestinations.AudioErrorModal(
                    playerId,
                    mediaUri,
                    isUrn,
                    isAutostartEnabled
                )
                request.navigator.navigate(
                    destination
                )
                return Halted
            }

            userIsInPreviewRevoked -> {
                logger.log(
                    TAG,
                    "Removing preview bounds from content."
                )
                val requestData = StartSessionRequest(
                    playerId,
                    isUrn,
                    mediaUri,
                    isAutostartEnabled,
                    false
                )
                // The session start's body (StartSessionTask, the launcher under its other name).
                val removePreviewIntent = StartSessionTask(
                    request,
                    requestData,
                    null
                )
                // Preview removal starts a new session with previewing off, then falls through to
                // return null instead of a halt state.
                kotlinx.coroutines.coroutineScope(
                    removePreviewIntent
                )
            }

            downloadActiveCanceled -> {
                logger.log(
                    TAG,
                    "Cancelling or Removing download"
                )
                return Cancelled
            }
        }

        return null
    }
}
