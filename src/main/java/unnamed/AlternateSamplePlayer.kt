/*
 * Handles a play request for a document id along one of two paths. If the account read from the
 * locale repository is subscribed or on trial, it prepares an audio session, waits for the player
 * to report the document and sends a play request, all within ten seconds, and shows an error
 * modal on timeout. Every other case, including a failed account read, returns the narrator use
 * case's flow mapped to booleans.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AudioErrorModal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext

class AlternateSamplePlayer(
        private val localeRepository: LocaleRepository,
        private val uiActionRepository: OverlayRepository,
        private val playerRepository: MiniPlayerState,
        private val findAudioListeningPositionUseCase: AlignmentChangeListener,
        private val audioHistoryStateCoordinator: AudioHistoryStateCoordinator,
        private val updateQueueUseCase: QueueStateChecker,
        private val audioNarratorUseCase: AudioNarratorUseCase,
        private val dispatchers: CoroutineContext,
        logger: Logger
): BaseUseCase(logger) {
    /**
     * A single-value flow emitting false, used by playSampleAt when the narrator flow fails.
     */
    override val fallbackResult = flowOf(false)

    override val useCaseName = "CaseToPlayAlternateSampleImpl"

    override suspend fun handleRequest(param: Any?): Flow<Boolean> {
        // A null or non-Int param makes this cast throw before any work is done.
        val docId = param as Int

        // subscribers and trial members play the sample directly, everyone else gets the headless sample
        val canPlayDirectly = try {
            if (localeRepository.isReady()) {
                val account = localeRepository.getCurrentState()
                // A missing account counts as not eligible, as does an unready repository on the
                // other branch.
                account != null && (account.membership.isSubscribed || account.membership.status === MembershipStatus.TRIAL)
            } else {
                false
            }
        } catch (e: ApiException) {
            // Only ApiException is caught here; any other failure propagates to the caller.
            logger.error(e, useCaseName, "Failed to read account info; falling back to headless sample.")
            false
        }

        return if (canPlayDirectly) {
            // The whole playback attempt runs on the given context before the flow is built, so
            // the returned flow emits one precomputed value.
            withContext(dispatchers) { flowOf(showAudioErrorModal(docId)) }
        } else {
            playSampleAt(docId)
        }
    }

    private suspend fun showAudioErrorModal(docId: Int): Boolean {
        // The result is null only when the ten-second limit expires, because playAlternateSample
        // always returns a non-null Boolean.
        val played = withTimeoutOrNull(10000) {
            playAlternateSample(docId)
        }

        // A false result, such as a session that was not ready, is returned as-is with no error
        // modal.
        return if (played != null) {
            played
        } else {
            playerRepository.setContinuous(false)
            val alertDialogModel = AlertDialogModel(
                    header = localeRepository.getFormattedString("GENERAL_ERROR_HEADER"),
                    body = localeRepository.getLocalizedString("GENERAL_ERROR_BODY"),
                    retryButton = localeRepository.getLocalizedString("ERROR_DIALOG_CTA_RETRY")
            )

            // The dialog model is assigned before navigate is called.
            localeRepository.currentSync = alertDialogModel
            uiActionRepository.navigate(
                    AudioErrorModal(docId, null, "bookpage", true),
                    localeRepository.cacheWriter
            )

            false
        }
    }

    private suspend fun playAlternateSample(docId: Int): Boolean {
        // This takes the player's current state, which may be null and is then treated as having
        // no session.
        val state = playerRepository.getDurationFlow().first()

        // unless this document already has an active audio session, prepare one before opening the player
        if (state?.audioSession == null || state.docId != docId) {
            // A session held by a different document gets setContinuous(false) before a new
            // session is requested.
            if (state?.audioSession != null) {
                playerRepository.setContinuous(false)
            }

            // Any response other than AudioSessionReady ends the attempt with false.
            if (audioHistoryStateCoordinator(AudioSessionRequest(docId)) != AudioSessionReady) {
                return false
            }
        }

        // wait until the player reports this document
        playerRepository.getDurationFlow().map { it?.docId }.first { it == docId }

        // The play request is sent only after the player state has reported the requested docId.
        updateQueueUseCase(PlaybackRequest(PlaybackAction.PLAY, AnalyticsType.miniplayer))

        return true
    }

    /**
     * Each narrator value is mapped through asResult, and any upstream error is replaced by the
     * fallback's single false.
     */
    private suspend fun playSampleAt(index: Int): Flow<Boolean> {
        return audioNarratorUseCase(index)
                .map { it.asResult() }
                .catch { emitAll(fallbackResult) }
    }
}
