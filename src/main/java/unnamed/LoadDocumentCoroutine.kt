package unnamed

/**
 * Runs one of three search requests for [query] against [viewModel], chosen by [mode].
 */
class LoadDocumentCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
    private val mode: Int
) : suspend (vt4) -> Any? {

    override suspend fun invoke(scope: vt4): Any? {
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
            1 -> {
                val referrer = Referrer.REFERRER_BOOKPAGE_VOLUMES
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
