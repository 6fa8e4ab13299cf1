package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import kotlin.coroutines.cancellation.CancellationException

/**
 * Unbuilt cases, kept out of every build like a twin: members of
 * unnamed/DeeplinkNavigationCoroutine5.kt that no built file calls, moved here word for word:
 * the restriction dialog and the reader's analytics parameters (called only by
 * CancelSubscriptionFlowUnbuiltCases), which stood there since the first commit's
 * DeeplinkNavigationCoroutine members were moved over. They come back when the job they hold is worked on.
 */
class DeeplinkNavigationCoroutine5UnbuiltCases {
    suspend fun showRestrictionDialog(documentRestrictionsModel: RestrictionsContext): RestrictionDialogResult {
        // Cancellation propagates; any other exception from the string lookup or the dialog is
        // logged and treated as a dismissal.
        try {
            val titleText = presenter.getLocalizedString("document_restrictions_dialog_title")
            val messageText = presenter.getLocalizedString("document_restrictions_dialog_message")
            val dialog = AlertDialog(titleText, messageText)
            val shouldLearnMore = navigator.showDialog(dialog)
            if (shouldLearnMore) {
                analytics.logEvent("DOCUMENT_RESTRICTED_LEARN_MORE_TAPPED", mapOf("source" to documentRestrictionsModel.name))
                return RestrictionDialogResult.LEARN_MORE_TAPPED
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e, logTag, "Failure showing document restrictions dialog")
        }
        return RestrictionDialogResult.DISMISSED
    }

    /**
     * Only ApiException is caught and logged as null; any other exception propagates to the
     * caller.
     */
    suspend fun <T> getAnalyticsValue(event: AnalyticsEvent, key: String, block: suspend () -> T): T? {
        return try {
            block()
        } catch (exception : ApiException) {
            logger.logError(exception, logTag, "Failure getting $key for analytics event ${event.name}")
            null
        }
    }

    suspend fun buildReaderEventParams(event: AnalyticsEvent, readerStatus: EpubReaderStatus?, document: EpubFullDocument, trackedProgress: TrackedReadingProgress?): Map<String, String?> {
        val readingSessionId = getAnalyticsValue(event,"current reading session") {
            presenter.getReadingSession()?.sessionId
        }
        val isSubscriber = getAnalyticsValue(event,"user subscriber status") {
            presenter.isSubscriber()
        } == true
        val version = getAnalyticsValue(event,"epub reader version") {
            presenter.getReaderType().version
        }
        // Values are null when their source is absent, e.g. no reader status or no tracked
        // progress.
        return mapOf("doc_session" to readingSessionId?.toString(),
                "doc_id" to document.documentId.toString(),
                "format" to "mpub",
                "doc_type" to document.documentType.apiValue,
                "preview_status" to if (document.accessToken?.isTruncatedOrMissingContent == true) "preview" else "full",
                "format_id" to document.accessToken?.formatId,
                "is_subscriber" to isSubscriber.toString(),
                "offset_type" to trackedProgress?.offsetType?.key,
                "method" to readerStatus?.pageChangeSource?.name,
                "reader_version" to version,
                "document_pmp_status" to ((document.restrictionOrThrottling as? RestrictedAccessState)?.details?.isPmp ?: false).toString(),
                "access_level" to ((document.restrictionOrThrottling as? RestrictedAccessState)?.details?.accessLevel?.level?.toString()),
                "start_pos" to readerStatus?.visibleStartBlockPosition?.toString(),
                "end_pos" to readerStatus?.visibleEndBlockPosition?.toString(),
                "char_start_pos" to readerStatus?.visibleStartPageCharOffset?.toString(),
                "char_end_pos" to readerStatus?.visibleEndPageCharOffset?.toString(),
                "word_count" to readerStatus?.numWordsVisible?.toString(),
                "font_scale" to readerStatus?.currentFontScale?.toString())
    }
}
