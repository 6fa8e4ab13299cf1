package unnamed

/**
 * The request to search for documents of a given type using a query.
 * @param query The query to search for.
 * @param filterSelection The filter selection for the search.
 */
data class SearchRequestForContentType(
    val query: String,
    val filterSelection: LinkedHashMap<*, *>
) {
    /** The filter selection as SearchResultsLoader builds it: filter key -> option key -> selected. */
    @Suppress("UNCHECKED_CAST")
    val filterState: Map<String, Map<String, Boolean>>
        get() = filterSelection as Map<String, Map<String, Boolean>>
}
