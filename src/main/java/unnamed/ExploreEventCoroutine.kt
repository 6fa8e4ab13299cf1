package unnamed

/**
 * caseIndex picks the action; the cases no file runs (1 to 3, and the else branch that requested
 * the page at the current pageIndex without advancing it) are in ExploreEventCoroutineUnbuiltCases.
 */
suspend fun runExploreEvent(
    caseIndex: Int,
    viewModel: ExploreViewModel,
) {
    when (caseIndex) {
        0 -> {
            val currentState = viewModel.getFollowState()
            // toList copies the selection, so later changes to selectedThemes do not alter the
            // submitted key.
            val currentThemas = viewModel.selectedChipsBuffer.toList()
            // Post-increment submits the current index, then advances it: a pageIndex of 2 sends
            // index 2 and leaves 3 behind.
            val currentIndex = viewModel.pageIndex++
            val currentIdentifier = viewModel.sessionKey.value as String
            currentState.emit(
                ExploreSectionKey(
                    query = currentIdentifier,
                    filters = currentThemas,
                    page = currentIndex,
                ),
            )
        }
        // The cases no file runs are kept in ExploreEventCoroutineUnbuiltCases; any
        // other case reports unreachable code.
        else -> ErrorReporter.unreachable()
    }
}
