package unnamed


// Runs the quick view action selected by variant.
suspend fun QuickViewViewModel.resumeQuickView(variant: Int) {
    when (variant) {
        8 -> UseCaseRunner.callSuspend(analyticsSender, AnalyticsEvent("DOCUMENT_CONTEXT_MENU_OPEN", false, 0L, null, mapOf("method" to "menu_click", "vi" to pageViewId, "ri" to analyticsId)))
        10 -> ensureLoaded()
        // The variants no file runs are kept in QuickViewContinuationUnbuiltCases (decision 35);
        // any other variant reports unreachable code.
        else -> ErrorReporter.unreachable()
    }
}
