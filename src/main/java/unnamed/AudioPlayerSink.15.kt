package unnamed

import com.solvirel.domain.entities.NavigationDestinations.SearchResultsTab
import com.solvirel.domain.entities.NavigationDestinations.SearchWebViewResults
import com.solvirel.domain.entities.NavigationDestinations.ShareQuote
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class AudioPlayerSink(
    val repository: Any,
    val navigator: Any,
    val service: Any,
    val logTag: String,
) : BaseUseCase() {

    suspend fun loadShareQuoteDestination(event: ShareQuoteEvent): ShareQuoteState {
        val repository = this.repository as AudioPlayerRepository
        try {
            val selection: QuoteSelection = when (event) {
                is ShareQuoteEvent.QuoteEvent -> {
                    val access = repository.drmAccessFlow().firstOrThrow() ?: return ShareQuoteState.Failed
                    val bookId = access.documentId
                    val readerStatus = repository.observeReaderStatus().firstOrThrow()
                    val bookText = readerStatus.selectedText ?: return ShareQuoteState.Failed
                    QuoteSelection(bookId, bookText)
                }
                is ShareQuoteEvent.QuoteTarget -> {
                    val accessFlow = repository.drmAccessFlow()
                    val annotationFlow = repository.fetchAnnotationsSince(event.annotationId)
                    // Null annotations are dropped, so this waits for the first non-null one; a
                    // null access yields Failed.
                    combine(accessFlow, annotationFlow.filterNotNull()) { access, annotation ->
                        access?.let { QuoteSelection(it.documentId, annotation.text) }
                    }.firstOrThrow() ?: return ShareQuoteState.Failed
                }
            }
            val bookId = selection.documentId
            var bookText = selection.text
            // When the repository is not ready, the title lookup and truncation are skipped and
            // the full text goes to the share service.
            if (repository.isReady()) {
                // A failed lookup does not abort the share; title and author fall back to empty
                // strings.
                val document = try {
                    repository.fetchRecords(bookId)
                } catch (ex: ApiException) {
                    logger.recordError(ex, logTag, "Error getting document $bookId for share quote")
                    null
                }
                val title = document?.title ?: ""
                val author = document?.author ?: ""
                val truncated: Boolean
                // Only text longer than maxLength is cut; "..." is appended after truncation and
                // the flag records it.
                if (bookText.length > event.maxLength) {
                    bookText = truncate(event.maxLength, bookText) + "..."
                    truncated = true
                } else {
                    truncated = false
                }
                val quote = ShareQuote(bookId, bookText, title, truncated, author)
                return if ((navigator as AudioPlayerNavigator).navigate(quote)) {
                    ShareQuoteState.Found
                } else {
                    ShareQuoteState.Ignored
                }
            }
            return when ((service as ShareQuotedTextCase).shareQuotedText(bookId, bookText)) {
                is ShareQuoteResultFound -> ShareQuoteState.Found
                is ShareQuoteResultEmpty -> ShareQuoteState.Ignored
            }
        } catch (ex: ApiException) {
            // API failures map to Ignored; Failed is returned only when access or the selected
            // text is missing.
            return ShareQuoteState.Ignored
        }
    }

    suspend fun navigateToSearch(input: SearchInput): SearchOutcome {
        try {
            val repository = this.repository as AudioPlayerRepository
            repository.currentQuery = null
            (service as ILogProvider).logEvent(
                "SEARCH_TAPPED",
                mapOf("search_session_id" to repository.getSessionId(), "source" to "browse"),
            )
            val tier = repository.membershipTier
            val navigator = this.navigator as AudioPlayerNavigator
            // Premium members go to web view results; a navigation failure on either path returns
            // WebViewTarget.
            if (tier == MembershipTier.PREMIUM) {
                val results = SearchWebViewResults(false, MembershipFilter(listOf(MembershipTier.PREMIUM)), 3)
                if (!navigator.navigate(results, repository.membershipTier)) {
                    logger.log(logTag, "Failure to navigate to WwbView search")
                    return SearchOutcome.WebViewTarget
                }
            } else if (!navigator.navigate(SearchResultsTab(null))) {
                logger.log(logTag, "Failure to navigate to search")
                return SearchOutcome.WebViewTarget
            }
            return SearchOutcome.DefaultTarget
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation propagates instead of
            // becoming a WebViewTarget result.
            throw e
        } catch (e: Exception) {
            // An ApiException whose error is already handled returns without logging; every other
            // exception is logged first.
            if (e is ApiException && e.error?.isHandled == true) {
                return SearchOutcome.WebViewTarget
            }
            logger.logException(e, logTag, "Failure to navigate to search")
            return SearchOutcome.WebViewTarget
        }
    }
}
