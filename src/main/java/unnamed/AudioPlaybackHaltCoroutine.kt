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
        paywallState: PaywallState,
        audioState: AudioPlaybackState?,
        downloadState: DownloadState
    ): AudioPlayerState? {
        val TAG = request.logTag
        val logger = request.logger
        val playback = request.player

        // Make sure any action from this coroutine is for the player that started it
        val contentId = audioState?.content?.id ?: return null
        // A null audio state or null content has already returned null above, so only matching
        // content gets past here.
        if (contentId != playerId) {
            return null
        }

        val content = audioState.content
        val playbackState = audioState.controlsState
        // Stopped, initializing and ended playback never count as lost access.
        val isNotATwilightState =
            playbackState != PlaybackState2.STOPPED && playbackState != PlaybackState2.INITIALIZING && playbackState != PlaybackState2.ENDED
        val isDownloadActive = downloadState.progress > 0f
        val previewEndMs = content.previewEndMs
        val isPreviewing = previewEndMs != null
        // Without a preview end, MAX_VALUE keeps the preview-mode check below from ever passing.
        val previewEnd = previewEndMs ?: Long.MAX_VALUE
        val chapterProgress = audioState.progress.positionMs.toLong()
        // With the end-of-preview cue enabled, a chapter that has its own media URL keeps the
        // player from being stopped at the preview end.
        val hasVisibleAndPlayableContent =
            if (!(playback as AudioPlayerEnvironment).isFeatureEnabled(AccountRepository.ANDROID_END_OF_PREVIEW_CUE) || !isPreviewing) false
            else {
                content.chapters.any { chapter ->
                    chapter is AudioChapterEntity && !chapter.mediaUrlOverride.isNullOrEmpty() && !chapter.isVisible
                }
            }
        // True only once the position has passed the preview end. For example, previewEnd 30000
        // and position 30001 ms gives true, while 30000 ms gives false.
        val userIsInPreviewMode = previewEnd < chapterProgress && !hasVisibleAndPlayableContent
        val userAccessRevoked = isNotATwilightState && paywallState.accessState is AccessLost
        val userIsInPreviewRevoked = isPreviewing && paywallState.accessState is PreviewState
        val downloadActiveCanceled = isDownloadActive && paywallState.downloadStatus !is ActiveState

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
                val environment = playback as AudioPlayerEnvironment
                val title = environment.getLocalizedString("ERROR_DIALOG_TITLE")
                val body = environment.getLocalizedString("ERROR_DIALOG_BODY_UNAUTHORIZED")
                val cta = environment.getLocalizedString("ERROR_DIALOG_CTA_RETRY")
                environment.currentSync = AlertDialogModel(
                    title = title,
                    body = body,
                    cta = cta
                )
                val destination = NavigationDestinations.AudioErrorModal(
                    playerId,
                    isUrn,
                    mediaUri,
                    isAutostartEnabled
                )
                request.navigator.navigate(
                    destination,
                    environment.cacheWriter
                )
                return Halted
            }

            userIsInPreviewRevoked -> {
                logger.log(
                    TAG,
                    "Removing preview bounds from content."
                )
                val requestData = StartSessionRequest(
                    playerId = playerId,
                    position = isUrn,
                    mediaUri = mediaUri,
                    isAutostartEnabled = isAutostartEnabled,
                    isPreviewing = false
                )
                val removePreviewIntent = AudioSessionLauncher(
                    request,
                    requestData,
                    null
                )
                // Preview removal starts a new session with previewing off, then falls through to
                // return null instead of a halt state.
                ComposeAppUtils.runInScope(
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
