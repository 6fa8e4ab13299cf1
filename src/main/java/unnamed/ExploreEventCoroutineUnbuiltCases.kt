package unnamed


/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * runExploreEvent (unnamed/ExploreEventCoroutine.kt) that no file runs, moved here word for word:
 * cases 1, 2, 3 and the last (else, page request) branch. The explore screen's pager
 * (ScrollPageTrigger kind 1) runs case 0. A case comes back when the job it holds is worked on and
 * its caller found.
 */
suspend fun runExploreEventUnbuiltCases(
    caseIndex: Int,
    viewModel: ExploreViewModel,
) {
    when (caseIndex) {
        1 ->
            callSuspend(
                viewModel.caseOfEventViewed,
                AnalyticsEvent(
                    name = "EVENT_SELECTED_CHIPS",
                    properties =
                        mapOf(
                            "selected_themas" to
                                JsonCodec.instance.encode(ThemeSetSerializer(), viewModel.selectedThemes),
                        ),
                ),
            )
        2 ->
            viewModel.followStateFlow.value.execute(
                SuspendStateMachine8(
                    suspendCaseContext = viewModel,
                    continuation = null,
                    28,
                ),
            )
        3 ->
            callSuspend(viewModel.caseToViewExploreThemas, Unit).collectIn(
                launch =
                    SuspendCaseLambda(
                        suspendCaseContext = viewModel,
                        continuation = null,
                        23,
                    ),
            )
        else ->
            callSuspend(
                viewModel.caseToViewExplorePage,
                ExploreSectionKey(
                    query = viewModel.sectionHolder.second,
                    filters = viewModel.selectedThemes.toList(),
                    page = viewModel.pageIndex,
                ),
            )
    }
}
