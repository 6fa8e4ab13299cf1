package unnamed

/**
 * Unbuilt cases, kept out of the build like a twin: mode 0 (the filtered
 * search) of LoadDocumentCoroutine.invoke (unnamed/LoadDocumentCoroutine.kt), moved word for word.
 * Built by no file (SearchViewModel builds modes 1 and 2).
 * Modes 1 and 2 (the else branch) moved here too, word for word, in a second `invoke2`:
 * their only builder is now the kept-out SearchViewModelUnbuiltCases.
 */
class LoadDocumentCoroutineUnbuiltCases(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val mode: Int
) {

    suspend fun invoke(): Any? {
        when (mode) {
            0 -> {
                // A missing filter map becomes an empty one, so the search still runs, just
                // without filters.
                val filters = viewModel.searchFilters ?: emptyMap()
                return UseCaseRunner.execute(
                        viewModel.searchUseCase,
                        FilteredSearchParams(query, filters)
                )
            }
        }
        return null
    }

    suspend fun invoke2(): Any? {
        when (mode) {
            1 -> {
                val referrer = ReferrerType.REFERRER_BOOKPAGE_VOLUMES
                return UseCaseRunner.execute(
                        viewModel.webSearchUseCase,
                        WebSearchRequest(query, "search_webview")
                )
            }
            else -> {
                // Any mode other than 0 or 1 lands here. The cast throws ClassCastException if the
                // current state is not a SearchState.
                val sessionId = (viewModel.searchStateHolder.state.value as SearchState).sessionId
                return UseCaseRunner.execute(
                        viewModel.sessionSearchUseCase,
                        SessionSearchParams(query, sessionId)
                )
            }
        }
    }
}
