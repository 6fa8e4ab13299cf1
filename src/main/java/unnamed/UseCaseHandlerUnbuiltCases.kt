/*
 * Sends each request to the arm for caseId, where the shared dependency is cast to the repository,
 * navigator, tracker or controller that case needs and the outcome becomes one of the result
 * objects. handleRequest passes cases 2 and 16 on to handleUnitRequest and case 20 to
 * handleIdRequest, and the longer arms live in their own methods. Most failures are logged through
 * logger under caseName and end in a not-done result or fallback, but cases 8 and 22 catch
 * nothing. Any caseId without an arm yields fallback.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.AllEpisodesPage
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.CloseGenericDrawer
import com.solvirel.domain.entities.NavigationDestinations.ContactUs
import com.solvirel.domain.entities.NavigationDestinations.DeviceStorageSettings
import com.solvirel.domain.entities.NavigationDestinations.DocumentList
import com.solvirel.domain.entities.NavigationDestinations.EditorialList
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import com.solvirel.domain.entities.NavigationDestinations.LibraryFollowing
import com.solvirel.domain.entities.NavigationDestinations.UserDocumentList
import com.solvirel.domain.entities.NavigationDestinations.WebPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Kept out of every build: the cases of the merged use-case class UseCaseHandler
 * (unnamed/UseCaseHandler.kt) that no file constructs, moved here word for word: the arms of
 * handleRequest and handleUnitRequest for cases 2 to 4, 8, 10, 12, 14, 16, 20, 22 and 27, and the
 * methods only those cases call (cases 1 and 7, the trial pay-now modal's purchase and plan details, went
 * back: ModelFactory builds TrialPaywallPresenter with them) (getDocumentEntitlements, getSearchSuggestions, performWebSearch,
 * saveShareCardImage, handleReportIssueResult). Their fallbacks and names stay in UseCaseHandler's
 * constructors. The tree builds cases 0, 5, 6, 9, 11, 13, 15, 17 to 19, 21 and 23 to 28.
 */
class UseCaseHandlerUnbuiltCases : BaseUseCase {

    /**
     * The request's expected type depends on caseId. Each cast runs before any try block, so a
     * request of the wrong type throws ClassCastException to the caller.
     */
    override suspend fun handleRequest(request: Any?): Any {
        return when (caseId) {
            2 -> handleUnitRequest()
            // Case 3 ignores the request. A null color passes through as
            // AudioBackgroundColor(null).
            3 -> AudioBackgroundColor((dependency as AccountRepository).audioBackgroundColor)
            4 -> getDocumentEntitlements(request as EntitlementsRequest)
            8 -> getSearchSuggestions(request as SearchSuggestionsRequest)
            10 -> handleReportIssueResult(request as ReportIssueResult)
            12 -> {
                val latency = request as LoadingLatency
                // Any exception from logEvent is reported and the arm gives fallback, not
                // LatencyNotLogged.
                try {
                    (dependency as AnalyticsTracker5).logEvent(
                        "AUDIO_PLAYER_LOADING_TO_READY_LATENCY",
                        mapOf("latency_ms" to latency.latencyMs)
                    )
                    LatencyLogged
                } catch (e: Exception) {
                    logger.reportError(e, caseName, "Failed to log loading-to-ready latency")
                    fallback
                }
            }
            14 -> {
                val repository = dependency as AccountRepository
                val errorType = ApiException::class
                try {
                    // A failed preference write is rethrown through rethrowAs with the
                    // ApiException type. OnboardingCompleted is returned only when the write does
                    // not throw.
                    PreferenceStore.put("solvirel_preferences", "has_seen_new_subscriber_onboarding", true)
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(repository, e, errorType)
                }
                OnboardingCompleted
            }
            16 -> handleUnitRequest()
            // Case 20 accepts any Number and truncates it with toInt, so 3.9 becomes id 3.
            20 -> handleIdRequest((request as Number).toInt())
            22 -> performWebSearch(request as WebSearchRequest)
            27 -> saveShareCardImage(request as ShareCardImage)
            // The other cases stay in UseCaseHandler.
            else -> fallback
        }
    }

    /**
     * Only cases 2 and 16 have arms here. Any other caseId returns fallback without touching
     * dependency.
     */
    suspend fun handleUnitRequest(): Any {
        return when (caseId) {
            2 -> {
                val repository = dependency as AccountRepository
                try {
                    // first() takes the flow's first emission. A flow that completes without one
                    // throws NoSuchElementException, which the ApiException catch below does not
                    // stop.
                    val document = repository.currentDocumentFlow().first()
                    if (document == null) {
                        return ClearSearchResult.NoDocument
                    }
                    val readerType = document.readerType
                    // Only an EPUB reader has its search cleared. Any other reader type is logged
                    // and falls through to NotCleared.
                    when (readerType) {
                        ReaderType.EPUB -> {
                            repository.clearEpubSearch()
                            return ClearSearchResult.Cleared
                        }
                        else -> logger.logError(
                            caseName,
                            "Clear search not implemented for reader of type $readerType, please implement it"
                        )
                    }
                } catch (e: ApiException) {
                    // An ApiException also ends in NotCleared, just as an unsupported reader type
                    // does; other exceptions propagate.
                    logger.reportError(e, caseName, "Failure to clear search in epub reader ${e.message}")
                }
                ClearSearchResult.NotCleared
            }
            16 -> {
                try {
                    (dependency as Navigator).navigate(DeviceStorageSettings)
                } catch (e: Exception) {
                    logger.reportError(
                        e,
                        caseName,
                        "Unexpected exception trying to navigate to device storage settings"
                    )
                }
                // Unit is returned whether or not navigation threw, so the caller cannot tell the
                // two apart.
                Unit
            }
            // The other cases stay in UseCaseHandler.
            else -> fallback
        }
    }

    /**
     * Only an ApiException is caught. A null entitlements value is still wrapped as a success.
     */
    suspend fun getDocumentEntitlements(request: EntitlementsRequest): Any {
        try {
            // first() returns the first value the flow emits, whether or not later values differ.
            val entitlements = (dependency as AccountRepository).documentEntitlements(request.docId).first()
            return DocumentEntitlements(entitlements)
        } catch (e: ApiException) {
            val failure = e.error
            // Silent failures are not logged, but every ApiException still ends in
            // EntitlementsUnavailable.
            if (failure == null || !failure.isHandled) {
                logger.logError(caseName, "Unable to get entitlements for document " + request.docId)
            }
        }
        return EntitlementsUnavailable
    }

    /**
     * Nothing is caught here, so an exception from searchSuggestions reaches the caller of
     * handleRequest.
     */
    suspend fun getSearchSuggestions(request: SearchSuggestionsRequest): Any {
        val suggestions = (dependency as AccountRepository).searchSuggestions(request.query, request.filters)
        return SearchSuggestions(suggestions)
    }

    suspend fun performWebSearch(request: WebSearchRequest): Any {
        val repository = dependency as AccountRepository
        // The URL is read only after runWebSearch returns. An exception from either call escapes
        // uncaught.
        repository.runWebSearch(request.query, request.source)
        return WebSearchResult(repository.webSearchUrl())
    }

    suspend fun saveShareCardImage(request: ShareCardImage): Any {
        return try {
            // A null answer means the image was not saved and gives ShareCardNotSaved, while a
            // throw gives fallback, so the caller gets two different failure results.
            val saved = (dependency as AccountRepository).saveShareCardImage(request.pngBytes, request.name)
            if (saved != null) {
                logger.info(caseName, "Successfully saved share card image: " + request.name)
                ShareCardSaved
            } else {
                logger.warn(caseName, "Failed to save share card image: " + request.name)
                ShareCardNotSaved
            }
        } catch (e: Exception) {
            logger.reportError(e, caseName, "Error saving share card image: ${request.name}")
            fallback
        }
    }

    suspend fun handleReportIssueResult(request: ReportIssueResult): Any {
        val navigator = dependency as Navigator
        // navigate returns whether it succeeded, and && skips the second step when the first
        // fails. For example, if navigate(Home()) gives false for ShowAlertAction, no alert is
        // shown and the result is ReportIssueNotHandled.
        return try {
            // Every action except dismissal first returns to the home screen.
            val handled = when (val action = request.action) {
                is ReturnHomeAction -> navigator.navigate(Home())
                is ShowAlertAction ->
                    navigator.navigate(Home()) && navigator.navigate(AlertDialog(action.title, action.message))
                is ContactSupportAction -> navigator.navigate(Home()) && navigator.navigate(ContactUs)
                is OpenDocumentAction -> if (action.docId <= 0) {
                    // An id of 0 or below is rejected before any navigation, so
                    // OpenDocumentAction(0) logs once and ends in ReportIssueNotHandled.
                    logger.logError(caseName, "Cannot open document with invalid ID")
                    false
                } else {
                    // The book page opens at pageNumber -1 with referrer "reader", not in direct
                    // reading.
                    navigator.navigate(Home()) &&
                        navigator.navigate(BookPage(docId = action.docId, isDirectReading = false, isFromReader = false, referrer = "reader", pageNumber = -1))
                }
                is OpenHomeContentAction -> navigator.navigate(Home()) &&
                    navigator.navigate(Home(HomeArgs(withContentId(HomeTab.DEFAULT, action.contentId))))
                is OpenInterestAction -> if (action.interestId <= 0) {
                    // This check mirrors the document id check, so a non-positive interestId
                    // navigates nowhere.
                    logger.logError(caseName, "Cannot open interest page with invalid ID")
                    false
                } else {
                    navigator.navigate(Home()) && navigator.navigate(InterestPage(action.interestId))
                }
                is DismissAction -> true
                else -> throw NoWhenBranchMatchedException()
            }
            // DismissAction counts as handled without any navigation.
            if (handled) ReportIssueHandled else ReportIssueNotHandled
        } catch (e: ApiException) {
            val failure = e.error
            // This uses the same silent-failure rule as getDocumentEntitlements. An unhandled
            // ApiException is logged as a warning, and every ApiException ends in
            // ReportIssueNotHandled.
            if (failure == null || !failure.isHandled) {
                logger.logWarningWithCause(e, caseName, "Data error while handling report issue result")
            }
            ReportIssueNotHandled
        } catch (e: Exception) {
            // This catch also takes the NoWhenBranchMatchedException thrown for an action type
            // with no arm above, such as DismissAction's siblings not listed, so an unknown action
            // yields ReportIssueNotHandled instead of crashing.
            logger.logWarningWithCause(e, caseName, "Unexpected error while handling report issue result")
            ReportIssueNotHandled
        }
    }


    // Moved later: the AudioPlayerController constructor, the else arms of handleRequest and
    // handleIdRequest, and setSeekPreviewPosition (the constructor, handleRequest's arm and
    // setSeekPreviewPosition went back to UseCaseHandler).


    suspend fun handleIdRequestElse(id: Int): Any = when (caseId) {
            else -> AlternateSampleFlow((dependency as AudioPlayerController).alternateSampleStates(), id, 1)
    }

    // (handleRequestElse's arm, the seek preview, went back to UseCaseHandler.handleRequest.)


}
