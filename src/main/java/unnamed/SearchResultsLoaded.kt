package unnamed

/**
 * A page of search results that SearchResultsLoader emits (also while the next page loads, with
 * the loading item appended); ReaderStateCoroutine kind 27 hands [data] to the search screen's
 * sections.
 */
data class SearchResultsLoaded(val data: SearchModuleList)
