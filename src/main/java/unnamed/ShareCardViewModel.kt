package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import kotlinx.coroutines.flow.update
import androidx.lifecycle.SavedStateHandle

/**
 * Saves or natively shares a rendered share card, then reports the outcome through a message and,
 * for saves, a timed analytics event.
 */
class ShareCardViewModel(
    val messageChannel: ActionUseCase,
    val uiEvents: ShareDocumentUseCase,
    val ioContext: ActionUseCase,
    val shareUseCase: LogEventUseCase,
    val nativeShareHandler: ShareNativelyUseCase,
    val analyticsLogger: LogEventUseCase,
    val shareAnalyticsLogger: LogEventUseCase,
    val logger: AppStatsTracker,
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
            CardDocumentType.AUDIOBOOK,
            "",
            ShareCardStyle.DEFAULT,
            null,
            null,
        ),
    )
    val eventChannel = EventChannel(14)
    /**
     * A missing argument falls back to -1 for docId and to an empty string for page, so analytics
     * still receive a value.
     */
    val docId: Int = handle.get<Int>("doc_id") ?: -1
    val documentType: DocumentType = handle.get<DocumentType>("document_type") ?: DocumentType.AUDIOBOOK
    val page: String = handle.get<String>("page") ?: ""
    val uiState = state.observeIn(ViewModelScopes.getViewModelScope(this))
    var pendingShare: ShareDestination? = null
    var shareStartTime: Long = 0L

    private suspend fun sendCtaAnalytics(cta: ShareCardOption) {
        analyticsLogger.execute(DocumentCta(docId = docId, page = page, ctaId = cta.ctaId))
    }

    private suspend fun saveShareCardImage(imageBytes: ByteArray, fileName: String) {
        logger.info("ShareCardViewModel", "Saving share card image to gallery: $fileName")
        when (ioContext.execute(ImageBytesWithName(fileName = fileName, imageBytes = imageBytes)) as SaveImageResult) {
            is SaveImageResult.Success -> {
                // shareStartTime must be set when the share begins, because durationMs is the
                // wall-clock gap since then.
                val durationMs = System.currentTimeMillis() - shareStartTime
                logger.info("ShareCardViewModel", "Successfully saved share card image in ${durationMs}ms")
                shareAnalyticsLogger.execute(
                    PageLoadResult(
                        loadTimeMs = durationMs,
                        page = page,
                        docId = docId,
                        status = "success",
                    ),
                )
                messageChannel.execute(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_DOWNLOAD_COMPLETE),
                )
            }
            is SaveImageResult.Failure -> {
                val durationMs = System.currentTimeMillis() - shareStartTime
                logger.warn("ShareCardViewModel", "Failed to save share card image after ${durationMs}ms")
                shareAnalyticsLogger.execute(
                    PageLoadResult(
                        loadTimeMs = durationMs,
                        page = page,
                        docId = docId,
                        status = "failure",
                    ),
                )
                messageChannel.execute(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_DOWNLOAD_FAILED),
                )
            }
        }
        // Both outcomes clear the pending share and the in-progress state, so neither outlives
        // this call.
        pendingShare = null
        state.mutableState.update { it.copy(shareInProgress = null) }
    }

    private suspend fun shareDocumentNatively(imageBytes: ByteArray, fileName: String) {
        logger.info("ShareCardViewModel", "Sharing image natively: $fileName")
        when (nativeShareHandler.execute(DocImageInput(docId = docId, imageBytes = imageBytes, fileName = fileName)) as NativeShareResult) {
            NativeShareResult.Failure -> {
                logger.error(null, "ShareCardViewModel", "Failed to share document $docId")
                messageChannel.execute(
                    EphemeralMessage(PaymentEvent.SHARE_CARD_FAILED),
                )
            }
            // A successful native share shows no message; only a failure notifies the user.
            NativeShareResult.Success -> Unit
        }
        pendingShare = null
        state.mutableState.update { it.copy(shareInProgress = null) }
    }
}
