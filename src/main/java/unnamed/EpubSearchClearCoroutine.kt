/*
 * Runs the clear and view reader-search use cases on the view model and maps each outcome onto its
 * state. Failures are logged, success updates the query, loading state, results or selection, and
 * any other outcome throws NoWhenBranchMatchedException.
 */
package unnamed

import com.solvirel.presentationia.document.EpubSearchViewModel

internal class EpubSearchClearCoroutine(private val document: EpubSearchViewModel) {

    suspend fun clearSearch() {
        val result = document.caseToClearReaderSearch(Unit)
        when (result) {
            // Error and failure are handled alike and are only logged, so the current query and
            // results stay as they were.
            ClearSearchError, ClearSearchFailure -> {
                document.getLogger().logError(
                    null,
                    "EpubSearchFragmentViewModel",
                    "Failure to clear the current search"
                )
            }
            ClearSearchSuccess -> {
                document.searchQueryState.value = ""
                document.loadingState.value = SearchCleared
                document.resultItems.clear()
                // -1 marks that no result is selected once the list is emptied.
                document.selectedIndex = -1
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun viewSearch() {
        when (val result = document.caseToViewReaderSearch(Unit)) {
            ViewSearchError, ViewSearchFailure -> {
                document.getLogger().logError(
                    null,
                    "EpubSearchFragmentViewModel",
                    "Failure to load the search screen"
                )
                // Unlike a failed clear, a failed view also sets the loading state, to
                // SearchLoadFailed.
                document.loadingState.value = SearchLoadFailed
            }
            is ViewSearchSuccess -> {
                document.contentKindInfoState.value = result.contentKinds.toContentKindInfo()
                // Results are collected with the query returned by the use case, after the content
                // kinds are set.
                document.collectSearchResults(result.results, result.query)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
