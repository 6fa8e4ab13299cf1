package unnamed

import com.solvirel.domain.entities.NavigationDestinations.BookPage

/**
 * Unbuilt cases, kept out of every build like a twin: the variants of the
 * quick view's resumeQuickView (unnamed/QuickViewContinuation.kt) that no file runs, moved here word
 * for word: variants 0, 1, 7, 9, 11 and the last (else, audio sample toggle) branch. The files run
 * variants 8 (QuickViewViewModel.onMenuOpened) and 10 (QuickViewFragment); 2 to 6 came back
 * (their callers: the quick view's learn-more text and feedback menu). A case comes back when
 * the job it holds is worked on and its caller found.
 */
suspend fun QuickViewViewModel.resumeQuickViewUnbuiltCases(variant: Int) {
    // Any variant outside 0 to 11, including negative values, falls through to the audio sample
    // toggle in the else branch.
    when (variant) {
        0 -> ensureLoaded()
        1 -> {
            UseCaseRunner.callSuspend(
                tracker,
                StopAudioRequest(docId, pageViewId, feedbackEnabledState.value as Boolean, analyticsId)
            ).let { flow ->
                flow.transformFlow { ensureLoaded() }
            }
        }
        7 -> {
            ensureLoaded()
            UseCaseRunner.callSuspend(imageLoader, ScreenViewRequest(ScreenKind.QUICKVIEW))
        }
        9 -> UseCaseRunner.callSuspend(
            navigator,
            InputKey(BookPage(referrer = "crosslink_quickview", docId = docId, pageNumber = -1, isDirectReading = false, isFromReader = false), NavigationTarget3.QUICKVIEW)
        )
        11 -> UseCaseRunner.callSuspend(dispatcher, Unit)
        else -> {
            // The sample state is read from index 1 of the list. A null list, a list shorter than
            // two, or another element type gives null, which counts as not playing, so START is
            // sent.
            val sample = (downloadFlow.value as List<*>?)?.getOrNull(1) as? AudioSampleState
            if (sample != null && sample.isPlaying) {
                UseCaseRunner.callSuspend(analyticsSender, AnalyticsEvent("CONTENT_QUICK_VIEW_AUDIO_SAMPLE_STOP", false, 0L, null, emptyMap<String, String>()))
            } else {
                UseCaseRunner.callSuspend(analyticsSender, AnalyticsEvent("CONTENT_QUICK_VIEW_AUDIO_SAMPLE_START", false, 0L, null, emptyMap<String, String>()))
            }
            UseCaseRunner.callSuspend(logger, docId).transformFlow { dispatchAction(QuickViewAction.DownloadAudioSample(it)) }
        }
    }
}
