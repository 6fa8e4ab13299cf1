package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * What the search results (SearchResultsLoader) need of the app's data: the search structure and
 * the result pages, the recent queries, the requests and filter selections of the query being
 * searched, and the state of each result. AccountRepository implements it.
 */
interface SearchRepository {
    /** The requests of the query being searched, one per content type; null before the first search. */
    var lastSearchRequests: SearchRequestHistory?

    /** The filter selections of the query being searched (filter key -> option key -> selected); null when none. */
    var filterSelections: Map<String, Map<String, Boolean>>?

    /** Adds [query] to the recent searches. */
    suspend fun saveQuery(query: String)

    /** Starts a new search session and returns its id. */
    fun createSearchSessionId(): String

    /** The search structure: its content types, each with its filters. */
    suspend fun loadSearchConfig(): SearchStructure

    /**
     * Page [page] of the results of [query] in the content type [contentType] (its api value), with
     * the [filters] options enabled (filter key -> option keys); a failure throws [ApiException].
     */
    suspend fun searchContent(query: String, contentType: String, page: Int, filters: Map<String, List<String>>): DynamicSearchPage

    /** What the search shows when a query finds nothing; null when there is nothing to show. */
    suspend fun loadSearchFallback(): ItemSource?

    /** Whether the document is saved, following changes. */
    fun observeItemState(docId: Int): Flow<Boolean>

    /** Whether results show their download state (for subscribers, who can download). */
    fun isDownloadStatusEnabled(): Boolean

    /** Whether results show their reading progress. */
    fun isProgressEnabled(): Boolean
}

/** The query being searched, with its last request per content type. */
data class SearchRequestHistory(
    val query: String,
    val requestsByContentType: Map<SearchContentType, SearchRequestForContentType>,
)

/** One page of search results: its modules, and the filters the results offer with their options. */
data class DynamicSearchPage(
    val modules: List<SearchModuleState>,
    val filters: List<SearchResultFilter>,
)

/** A filter the search results offer ([key] as in the search structure), with the options the results have. */
data class SearchResultFilter(
    val key: String,
    val options: List<SearchFilterOption>,
    val displayType: SearchFilterDisplayType,
)
