package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import com.solvirel.domain.entities.NavigationDestinations
import java.net.URI

class CancelSubscriptionFlow : BaseUseCase {

    val caseId: Int
    val presenter: Any
    val navigator: Any
    val analytics: Any
    val contentRouter: Any
    val logTag: String

    constructor(
        presenter: Repository,
        navigator: Navigator,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int,
    ) : super(logger) {
        this.caseId = caseId
        this.presenter = presenter
        this.navigator = navigator
        this.analytics = analytics
        // The caseId picks the router and log tag. Cases 12 and 13 share one tag, and every
        // unlisted id falls to bulk unfollow.
        when (caseId) {
            11 -> {
                contentRouter = ImageTapAction
                logTag = "CaseToHandleImageTap"
            }

            12 -> {
                contentRouter = SubscriptionPlanListRoute
                logTag = "CaseToNavigateSubscriptionPlanListImpl"
            }

            13 -> {
                contentRouter = SubscriptionPlanListEntry
                logTag = "CaseToNavigateSubscriptionPlanListImpl"
            }

            20 -> {
                contentRouter = CancelPaymentAction
                logTag = "CaseToNavigateCancelPayment"
            }

            22 -> {
                contentRouter = DocumentRestrictionInfoAction
                logTag = "CaseToNavigateDocumentRestrictionInformationDialog"
            }

            23 -> {
                contentRouter = setOf(FaqSupportAction)
                logTag = "CaseToNavigateFaqSupport"
            }

            29 -> {
                // The same case as AudioPlayerSink 6 / StopAlternateSampleCase 1, with their fallback.
                contentRouter = PaymentInfoResult.Failed
                logTag = "CaseToNavigatePaymentInfo"
            }

            else -> {
                contentRouter = BulkUnfollowAction
                logTag = "CaseToBulkUnfollow"
                CallbackHolder(CaseCallback(13, logger, this))
            }
        }
    }

    /** The case's failure result: what the caller gets when the case cannot run (BaseUseCase). */
    override val fallbackResult: Any? get() = contentRouter
    override val useCaseName: String get() = logTag

    /**
     * The requests with a body here: closing the review form, leaving the subscriber onboarding and
     * the reader's page views. The navigation cases' bodies (image tap, plan list, cancel payment,
     * restriction dialog, FAQ, payment info, bulk unfollow) are in no file: they log and give the
     * case's failure result.
     */
    override suspend fun handleRequest(request: Any?): Any? = when (request) {
        is ReviewExitRequest -> closeReviewForm(request)
        is OnboardingExitRequest -> exitSubscriberOnboarding(request)
        is EpubMonitoringData -> trackPageView(this, request)
        else -> {
            logger.error(logTag, "No body for request $request")
            fallbackResult
        }
    }

    companion object {

        @JvmStatic
        fun toSavedDestination(uri: URI): NavigationDestinations.Saved? {
            val savedSubPathPattern = UrlPatterns.SAVED_PATH
            val path = uri.path ?: return null
            val result = savedSubPathPattern.matcher(path)
            if (!result.matches()) return null
            val pathId = result.group(1) ?: return null
            return NavigationDestinations.Saved(
                selectedTab = when (pathId.removeSuffix("/")) {
                    "history" -> LibraryTab.HISTORY
                    "lists" -> LibraryTab.COLLECTIONS
                    "notebook" -> LibraryTab.NOTEBOOK
                    else -> LibraryTab.TITLES
                }
            )
        }

        @JvmStatic
        fun toUserProfileDestination(uri: URI): NavigationDestinations? {
            val userPattern = UrlPatterns.AUTHOR_PATH
            val pathId = UrlPatterns.extractId(userPattern, uri) ?: return null
            // toInt throws NumberFormatException when the id is not a decimal number within Int
            // range.
            val id = pathId.toInt()
            val path = uri.path
            val userDocFilter: DocumentFilter = if (path == null) {
                DocumentFilter.UNKNOWN
            } else {
                val result = userPattern.matcher(path)
                if (!result.matches()) {
                    DocumentFilter.UNKNOWN
                } else {
                    // The leading slash is dropped, so "/book" gives AUTHORED_BOOKS.
                    when (result.group(2)?.removePrefix("/")) {
                        "book" -> DocumentFilter.AUTHORED_BOOKS
                        "audiobook" -> DocumentFilter.AUTHORED_AUDIOBOOKS
                        else -> DocumentFilter.UNKNOWN
                    }
                }
            }
            // Only the book and audiobook filters open a document list. Every other path opens the
            // plain profile.
            return when (userDocFilter) {
                DocumentFilter.AUTHORED_BOOKS, DocumentFilter.AUTHORED_AUDIOBOOKS -> {
                    NavigationDestinations.UserDocumentList("", id, userDocFilter)
                }

                else -> NavigationDestinations.UserProfile(id)
            }
        }

        @JvmStatic
        fun toCollectionDestination(uri: URI, from: String): NavigationDestinations.Collection? {
            val collectionPattern = UrlPatterns.LISTS_PATH
            val pathId = UrlPatterns.extractId(collectionPattern, uri) ?: return null
            return NavigationDestinations.Collection(
                collectionId = pathId.toInt(),
                isCurated = uri.toString().contains("curated-list"),
                referrer = from,
            )
        }

        @JvmStatic
        suspend fun trackPageView(obj: CancelSubscriptionFlow, ve: EpubMonitoringData): TrackingResult {
            val tracker = obj.analytics as AnalyticsTracker5
            val viewToTrack = ve.previousStatus
            if (viewToTrack != null) {
                val viewEndTime = viewToTrack.visiblePageOpeningTimestamp
                val nextViewStartTime = ve.currentStatus.visiblePageOpeningTimestamp
                // a page left within a second counts as a skim
                if (nextViewStartTime == null || viewEndTime == null || nextViewStartTime - viewEndTime >= 1000L) {
                    tracker.markEvent("PAGE_VIEW")
                } else {
                    val params = obj.buildReaderEventParams(
                        AnalyticsEvent2.PAGE_SKIM,
                        viewToTrack,
                        ve.content,
                        ve.progress,
                    )
                    tracker.logEvent("PAGE_SKIM", params as Map<String, Any?>, true, viewToTrack.visiblePageOpeningTimestamp)
                    tracker.markEvent("PAGE_SKIM")
                }
            }
            // The current page's PAGE_VIEW is sent after this one-second pause, even when there is
            // no previous page.
            kotlinx.coroutines.delay(1000L)
            val params = obj.buildReaderEventParams(
                AnalyticsEvent2.PAGE_VIEW,
                ve.currentStatus,
                ve.content,
                ve.progress,
            )
            tracker.logEvent("PAGE_VIEW", params as Map<String, Any?>, true, ve.currentStatus.visiblePageOpeningTimestamp)
            return TrackingResult.DONE
        }

        @JvmStatic
        suspend fun fetchDocumentId(a1: CancelSubscriptionFlow): Any {
            val syncStates = (a1.presenter as Repository).observeSyncState()
            return FlowOps.mapLatest(
                FlowAdapter(syncStates, 18).distinctUntilChanged(),
                SyncStateMapper(null, a1)
            )
        }
    }

    suspend fun closeReviewForm(request: ReviewExitRequest): ReviewExitResult {
        // The analytics field serves as the router here and must hold a Navigator.
        val router = analytics as Navigator
        val gateway = presenter as Repository
        val failure = ReviewExitResult.FAILED
        try {
            val documentId: Int? = when (request) {
                is CurrentDocumentExit -> (gateway as AccountRepository).currentDocumentFlow().firstOrNull()?.id
                is DocumentExit -> request.documentId
            }
            if (documentId == null) {
                logger.warn(logTag, "Can't close the review form for document null")
                return failure
            }
            val savedReview = (gateway as AccountRepository).userReview(documentId).firstOrNull()
            val savedText = savedReview?.reviewText
            val isSavedTextBlank = savedText == null || savedText.isBlank()
            // this case must be built with a review validator
            navigator as ReviewValidator
            val draftText = request.currentReview()?.text
            val draftWordCount = if (draftText != null) StringUtils2.countWords(draftText) else 0
            // The confirmation shows only when no saved text exists (null or blank) and the draft
            // has at least 10 words. A 9-word draft exits directly.
            if (isSavedTextBlank && draftWordCount >= 10) {
                router.navigate(NavigationDestinations.DiscardReviewConfirmationDialog)
                return ReviewExitResult.DISCARD_CONFIRMATION
            }
            // A navigation that returns false ends in FAILED.
            if (router.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))) {
                return ReviewExitResult.EXITED
            }
            return failure
        } catch (e: ApiException) {
            (logger as Logger).warn(e, logTag, "Failure navigating out of the review document screen")
            return failure
        }
    }

    suspend fun exitSubscriberOnboarding(request: OnboardingExitRequest): OnboardingExitResult {
        val failure = OnboardingExitResult.FAILED
        try {
            // The exit is recorded before the preference write, so it is kept even when the write
            // or navigation fails.
            recordOnboardingExit(request.step, request.completed)
            val gateway = presenter as AccountRepository
            val errorType = ApiException::class
            try {
                // A failed write goes to throwMapped with DataError as the target type. A
                // DataError raised from there is caught below and returns FAILED without
                // navigating.
                PreferenceStore.put("solvirel_preferences", "has_unfinished_subscriber_onboarding", false)
            } catch (e: Exception) {
                AccountRepository.rethrowAs(gateway, e, errorType)
            }
            val navigated = (navigator as Navigator).navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
            if (navigated) {
                return OnboardingExitResult.EXITED
            }
            logger.error(logTag, "Failure to navigate out of subscriber onboarding flow")
            return failure
        } catch (e: ApiException) {
            (logger as Logger).error(e, logTag, "Failure to navigate out of subscriber onboarding flow")
            return failure
        }
    }
}
