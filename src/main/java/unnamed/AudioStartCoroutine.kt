/*
 * Decides whether a new audio session may start, and starts it if so. The document and
 * reading-progress fetches are launched concurrently through FetchFlowCoroutine, and both are
 * awaited after the network and download status are read. The gates then run in a fixed order: no
 * connectivity without a download, used-up preview, cellular streaming, battery saver, then
 * battery restriction. The first gate that fails logs, navigates to its modal and returns false;
 * the battery gates also store a timestamp and bump a counter in PreferenceStore. When every gate
 * passes, all gathered values go to startNewSession and the result is true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import com.solvirel.domain.entities.NavigationDestinations

suspend fun CoroutineScope.startAudioCoroutine(
    sessionCase: NewAudioSessionCase, entry: StartSessionRequest, paywallState: DocumentEntry?, playbackSource: String
): Boolean {
    val navigator = sessionCase.navigator
    val TAG = sessionCase.logTag
    val logger = sessionCase.logger
    val interactor = sessionCase.repository as AccountRepository
    
    val docId = entry.docId
    val referrer = entry.referrer
    val offset = entry.startPosition
    val shouldPlayOnStart = entry.isAutoplay
    val startedFromAutoplay = entry.isUserInitiated
    // Both fetches start here, before the status calls below, so they overlap with those calls
    // instead of running one after another.
    val deferredDocument = CoroutineLauncher.async(this, null, { FetchFlowCoroutine(sessionCase, entry, 2).invoke() }, 3)
    val deferredReading = CoroutineLauncher.async(
        this, null, { FetchFlowCoroutine(sessionCase, entry, 3).invoke() as TrackedReadingProgress? }, 3
    )
    val connectivityStatus = interactor.fetchNetworkStatus()
    val isOnline = connectivityStatus != null && connectivityStatus.isConnected
    val isAudioDownloaded = interactor.isDownloaded(docId)
    val reading = deferredReading.await() as TrackedReadingProgress?
    val progressOffset = reading?.progressOffset?.toLong() ?: 0L
    val includedDoc = deferredDocument.await() as TitledIdentifiable
    // A missing startTime counts as 0, so a preview check on such a document always sees no
    // remaining preview.
    val audioDuration = includedDoc.startTime ?: 0L

    // Being offline only blocks playback when the audio is not downloaded; downloaded audio passes
    // this gate with no network.
    if (!isOnline && !isAudioDownloaded) {
        logger.e(TAG, "Failed to start new audio session due to internet connectivity restrictions")
        sessionCase.showNoInternetModal(docId, referrer, offset, shouldPlayOnStart)
        return false
    }

    if (paywallState?.status is PreviewAccessStatus) {
        // Example: startTime 10000 and progressOffset 8500 leave 1500, which is below 2000, so the
        // dialog is shown unless the referrer is "mini_player".
        val hasRemainingPreview = audioDuration - progressOffset >= 2000
        if (hasRemainingPreview || referrer == "mini_player") {
        } else {
            logger.e(TAG, "Failed to start new audio session due to end of preview")
            navigator.navigate(
                NavigationDestinations.RestartPreviewDialog(docId)
            )
            return false
        }
    }

    // Network status is fetched again here instead of reusing connectivityStatus.
    if (sessionCase.shouldWarnCellularStreaming(interactor.fetchNetworkStatus(), docId)) {
        logger.e(TAG, "Failed to start new audio session due to cellular data restrictions")
        navigator.navigate(
            NavigationDestinations.AudioWifiStreamingAlertModal(docId, referrer, offset)
        )
        return false
    }

    if (sessionCase.shouldWarnBatterySaver()) {
        logger.e(TAG, "Failed to start new audio session due to battery saver restrictions")
        navigator.navigate(
            NavigationDestinations.AudioBatteryErrorModal(
                AlertType.BATTERY_SAVER.name,
                docId,
                referrer,
                offset
            )
        )
        // Stores when this warning was shown and raises the stored count by one, read from the
        // same "solvirel_preferences" key it is written back to.
        PreferenceStore.putLong("audio_warn_battery_saver", System.currentTimeMillis())
        PreferenceStore.putInt(
            PreferenceStore.getInt(0, "solvirel_preferences", "audio_warn_battery_saver_count") + 1,
            "solvirel_preferences",
            "audio_warn_battery_saver_count"
        )
        return false
    }

    if (sessionCase.shouldWarnBatteryRestriction()) {
        logger.e(TAG, "Failed to start new audio session due to battery restrictions")
        navigator.navigate(
            NavigationDestinations.AudioBatteryErrorModal(
                AlertType.BATTERY_RESTRICTION.name,
                docId,
                referrer,
                offset
            )
        )
        PreferenceStore.putLong("audio_warn_battery_restriction", System.currentTimeMillis())
        PreferenceStore.putInt(
            PreferenceStore.getInt(0, "solvirel_preferences", "audio_warn_battery_restriction_count") + 1,
            "solvirel_preferences",
            "audio_warn_battery_restriction_count"
        )
        return false
    }

    // The Deferred itself is passed on, not only the value awaited from it above.
    sessionCase.startNewSession(
        docId, offset, referrer, shouldPlayOnStart, playbackSource, startedFromAutoplay, includedDoc, deferredReading,
        isOnline, isAudioDownloaded
    )
    return true
}
