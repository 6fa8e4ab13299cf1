package unnamed

/**
 * caseIndex picks the action; any index other than 0 to 3 requests the page at the current
 * pageIndex without advancing it.
 */
suspend fun runExploreEvent(
    caseIndex: Int,
    viewModel: ExploreViewModel,
) {
    when (caseIndex) {
        0 -> {
            val currentState = viewModel.followStateFlow.value
            // toList copies the selection, so later changes to selectedThemes do not alter the
            // submitted key.
            val currentThemas = viewModel.selectedThemes.toList()
            // Post-increment submits the current index, then advances it: a pageIndex of 2 sends
            // index 2 and leaves 3 behind.
            val currentIndex = viewModel.pageIndex++
            val currentIdentifier = viewModel.sectionHolder.second
            currentState.submit(
                ExploreSectionKey(
                    identifier = currentIdentifier,
                    themas = currentThemas,
                    index = currentIndex,
                ),
            )
        }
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
                    identifier = viewModel.sectionHolder.second,
                    themas = viewModel.selectedThemes.toList(),
                    index = viewModel.pageIndex,
                ),
            )
    }
}
