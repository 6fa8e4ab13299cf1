/*
 * Suspending CoroutineScope extensions that each run one action for a view model passed in:
 * starting audio playback, setting up an alternate-sample session, sharing a collection and
 * opening a user profile. Each reads its collaborators from that view model and returns either
 * nothing or a small result, and none of the bodies uses the receiver scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CoroutineScope.startAudioPlayback(doublePlaybackGuard: PlaybackViewModel): Unit {
    val player: AudioPlayer? = doublePlaybackGuard.player
    val currentAction = doublePlaybackGuard.currentAction
    // Returns at once when a player exists and reports state 1; with no player this check is
    // skipped.
    if (player != null && player.playbackState() == 1) {
        return
    }

    // The cast lets a null value through as null; a non-null value of another type throws.
    val playbackAction: PlaybackAction? = currentAction.value as PlaybackAction?
    val string: String? = if (playbackAction != null) {
        playbackAction.details.mediaId
    } else {
        null
    }
    // Only a present media id with the feature on skips the check of the flow below.
    var enabled: Boolean = false
    if (!string.isNullOrEmpty()) {
        if (doublePlaybackGuard.streamUploader.isEnabled(Feature.endOfPreviewCue)) {
            enabled = true
        }
    }
    if (!enabled) {
        val flow: Flow<*> = TransformingFlow2(currentAction, doublePlaybackGuard, 2)
        // Stops only when the flow's first item is true; an empty flow yields null and playback
        // goes on.
        if (flow.firstOrNull() == true) {
            return
        }
    }

    // Builds the range from the player's current position, or from 0 when there is no player,
    // before marking it as playing.
    val range: PlaybackRange = PlaybackViewModel.createPlaybackRange(doublePlaybackGuard, SeekMode.PLAY,
        doublePlaybackGuard.player?.currentPosition() ?: 0L)
    doublePlaybackGuard.playbackRange.setValue(null, range)
    doublePlaybackGuard.player?.setPlaying(true)
    PlaybackViewModel.updatePlaybackState(doublePlaybackGuard)
    return
}

internal suspend fun CoroutineScope.playAlternateSample(
    viewModel: MiniPlayerViewModel,
    sampleId: Int,
): AlternateSampleResult {
    var success: Boolean
    try {
        // Any exception from the setup is logged and turned into success = false; the duration
        // flow is still fetched and returned either way.
        success = MiniPlayerViewModel.showAudioErrorModal(viewModel, sampleId)
    } catch (e: Exception) {
        viewModel.logger.error(e, viewModel.name,
            "Failed to set up alt-sample mini-player session")
        success = false
    }

    val cs: Flow<*> = viewModel.audioSource.getDurationFlow()
    return AlternateSampleResult(cs, success, sampleId)
}

internal suspend fun CoroutineScope.shareCollectionFromCase(
    viewModel: CollectionViewViewModel,
    collectionId: Int,
    shareTarget: Int,
): Unit {
    val result: ShareResult =
        viewModel.shareCase.shareCollection(collectionId, shareTarget)
    // Only a failure has an effect, a warning naming the id, such as "Failed to share collection
    // 7"; success is silent.
    when (result) {
        ShareResult.FAILURE -> {
            val message: String = "Failed to share collection " + collectionId
            viewModel.dLogger.warn(null, "CollectionViewViewModel", message)
        }
        ShareResult.SUCCESS -> {
        }
    }

    return
}

internal suspend fun CoroutineScope.shareCollectionFromCuratedCase(
    viewModel: CuratedModulesViewModel,
    collectionId: Int,
    shareTarget: Int,
): Unit {
    val result: ShareResult =
        viewModel.shareCase.shareCollection(collectionId, shareTarget)
    when (result) {
        ShareResult.FAILURE -> {
            val message: String = "Failed to share collection " + collectionId
            viewModel.dLogger.warn(null, "CuratedModulesViewModel", message)
        }
        ShareResult.SUCCESS -> {
        }
    }

    return
}

internal suspend fun CoroutineScope.navigateToUserProfile(
    viewModel: BookSummaryViewModel,
    userId: Int,
    sourceId: Int,
): Unit {
    viewModel.caseToNavigateUserProfile.navigateToProfile(userId,
        NavigationSource(sourceId, ScreenName.BOOK_PAGE_SUMMARY)).perform()
    return
}
