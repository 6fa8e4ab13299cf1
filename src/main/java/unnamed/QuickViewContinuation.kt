package unnamed


// Runs the quick view action selected by variant.
suspend fun QuickViewViewModel.resumeQuickView(variant: Int) {
    when (variant) {
        2 -> UseCaseRunner.callSuspend(documentRepository, RestrictionsContext.QUICK_VIEW)
        3 -> {
            // Variants 3 to 5 both log and post the feedback event; variant 6 only logs.
            logEvent(docId, FeedbackType.DONT_SHOW_AGAIN, pageViewId, analyticsId)
            org.greenrobot.eventbus.EventBus.getDefault().post(FeedbackSubmittedEvent(docId, FeedbackType.DONT_SHOW_AGAIN, analyticsId))
        }
        4 -> {
            logEvent(docId, FeedbackType.MARK_FINISHED, pageViewId, analyticsId)
            org.greenrobot.eventbus.EventBus.getDefault().post(FeedbackSubmittedEvent(docId, FeedbackType.MARK_FINISHED, analyticsId))
        }
        5 -> {
            logEvent(docId, FeedbackType.MARK_UNFINISHED, pageViewId, analyticsId)
            org.greenrobot.eventbus.EventBus.getDefault().post(FeedbackSubmittedEvent(docId, FeedbackType.MARK_UNFINISHED, analyticsId))
        }
        6 -> logEvent(docId, FeedbackType.MORE_LIKE_THIS, pageViewId, analyticsId)
        8 -> UseCaseRunner.callSuspend(analyticsSender, AnalyticsEvent("DOCUMENT_CONTEXT_MENU_OPEN", false, 0L, null, mapOf("method" to "menu_click", "vi" to pageViewId, "ri" to analyticsId)))
        // Variant 10 (QuickViewFragment.onDestroy) has no step of its own: ensureLoaded, in no file,
        // stands where a resumed coroutine checks its result (as ResultChecks.throwOnFailure does
        // elsewhere), which a direct call has no need of.
        10 -> Unit
        // The variants no file runs are kept in QuickViewContinuationUnbuiltCases;
        // any other variant reports unreachable code.
        else -> ErrorReporter.unreachable()
    }
}
