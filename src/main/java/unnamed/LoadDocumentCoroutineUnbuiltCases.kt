package unnamed

/**
 * Unbuilt cases (lead decisions 35/36), kept out of the build like a twin: mode 0 (the filtered
 * search) of LoadDocumentCoroutine.invoke (unnamed/LoadDocumentCoroutine.kt), moved word for word.
 * Built by no file (SearchViewModel builds modes 1 and 2).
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
}
