/*
 * Holds share-card screen state in a StateStore and runs the two ways a card leaves the app:
 * saving the image to the gallery through a use case, and handing it to native sharing. Screen
 * inputs come from the SavedStateHandle with fallbacks. Both paths report their outcome as an
 * ephemeral message through messageChannel. Each path ends by clearing pendingShare and the
 * state's shareInProgress, whatever the result.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import kotlinx.coroutines.flow.update
import androidx.lifecycle.SavedStateHandle

class ShareCardViewModel(
    val messageChannel: UseCaseHandler,
    val uiEvents: UseCaseHandler,
    val ioContext: UseCaseHandler,
    val shareUseCase: ContinuationOwner2,
    val nativeShareHandler: AudioPlayerSink,
    val analyticsLogger: ContinuationOwner2,
    val shareAnalyticsLogger: ContinuationOwner2,
    val logger: Logger,
    handle: SavedStateHandle,
) : BaseViewModel() {
    val state = StateStore(
        ShareMessage(
            false,
            0,
            "",
            "",
            "",
            4280172719L,
            CopyTextType.AUDIOBOOK,
            "",
            ShareCardStyle.DEFAULT,
            null,
            null,
        ),
    )
    val eventChannel = FeatureHelper(14)
    /**
     * A missing doc_id becomes -1, a missing document_type becomes AUDIOBOOK, and a missing page
     * becomes an empty string.
     */
    val docId: Int = handle.get<Int>("doc_id") ?: -1
    val documentType: DocumentType = handle.get<DocumentType>("document_type") ?: DocumentType.AUDIOBOOK
    val page: String = handle.get<String>("page") ?: ""
    /**
     * Exposes the store's state, observed in this view model's scope.
     */
    val uiState = state.observeIn(ViewModelScopes.getViewModelScope(this))
    var pendingShare: ShareDestination? = null
    /**
     * Set at the start of a save and read back to compute durations; zero until the first save.
     */
    var shareStartTime: Long = 0L

    private suspend fun sendCtaAnalytics(cta: ShareCardOption) {
        // Sends the doc id, page and the option's value as one DocumentCta event.
        analyticsLogger.logShareOptionClick(DocumentCta(docId = docId, page = page, cta = cta.value))
    }

    private suspend fun saveShareCardImage(imageBytes: ByteArray, fileName: String) {
        logger.info("ShareCardViewModel", "Saving share card image to gallery: $fileName")
        shareStartTime = System.currentTimeMillis()
        // Any result other than ShareCardSaved counts as a failure, so it still gets a duration, a
        // "failure" analytics status and the failed message.
        when (UseCaseRunner.execute(ioContext, ShareCardImage(fileName, imageBytes))) {
            ShareCardSaved -> {
                // Duration is wall-clock time since shareStartTime: a start of 1000 and an end of
                // 1250 give 250 ms.
                val durationMs = System.currentTimeMillis() - shareStartTime
                logger.info("ShareCardViewModel", "Successfully saved share card image in ${durationMs}ms")
                shareAnalyticsLogger.logShareDownloadStatus(
                    PageLoadResult(
                        loadTimeMs = durationMs,
                        page = page,
                        docId = docId,
                        status = "success",
                    ),
                )
                messageChannel.navigateSimpleDestination(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_DOWNLOAD_COMPLETE),
                )
            }
            else -> {
                val durationMs = System.currentTimeMillis() - shareStartTime
                logger.warn("ShareCardViewModel", "Failed to save share card image after ${durationMs}ms")
                shareAnalyticsLogger.logShareDownloadStatus(
                    PageLoadResult(
                        loadTimeMs = durationMs,
                        page = page,
                        docId = docId,
                        status = "failure",
                    ),
                )
                messageChannel.navigateSimpleDestination(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_DOWNLOAD_FAILED),
                )
            }
        }
        // Runs after either branch, leaving no pending share and no share in progress whatever the
        // save result.
        pendingShare = null
        state.mutableState.update { it.copy(shareInProgress = null) }
    }

    private suspend fun shareDocumentNatively(imageBytes: ByteArray, fileName: String) {
        logger.info("ShareCardViewModel", "Sharing image natively: $fileName")
        // Only a not-shared result shows a message; a shared result ends silently.
        when (nativeShareHandler.shareCard(ShareCardRequest(imageBytes = imageBytes, fileName = fileName, documentId = docId))) {
            ShareCardNotShared -> {
                logger.error(null, "ShareCardViewModel", "Failed to share document $docId")
                messageChannel.navigateSimpleDestination(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_FAILED),
                )
            }
            ShareCardShared -> Unit
        }
        // Cleared for both outcomes, as in saveShareCardImage.
        pendingShare = null
        state.mutableState.update { it.copy(shareInProgress = null) }
    }
}
