package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import com.solvirel.domain.entities.NavigationDestinations
import java.net.URI

/**
 * Unbuilt cases, kept out of every build like a twin: the parts of
 * unnamed/CancelSubscriptionFlow.kt that only cases no launch-path file builds reach, moved here word
 * for word: the bulk-unfollow case's callback holder (kind 2, whose one builder,
 * AppComponent.deeplinkNavigationCoroutineVariant2, no file calls), and the review-form exit,
 * subscriber-onboarding exit and page-view bodies with their handleRequest arms (no file sends
 * ReviewExitRequest, OnboardingExitRequest or EpubMonitoringData), with fetchDocumentId (called only
 * by the kept-out GetResultContinuation). They come back when the job they hold is worked on.
 */
class CancelSubscriptionFlowUnbuiltCases {
    /*
                CallbackHolder(CaseCallback(13, logger, this))
        is ReviewExitRequest -> closeReviewForm(request)
        is OnboardingExitRequest -> exitSubscriberOnboarding(request)
        is EpubMonitoringData -> trackPageView(this, request)
    */

    companion object {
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
