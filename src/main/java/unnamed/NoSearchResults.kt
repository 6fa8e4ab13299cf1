/*
 * Search result case carrying the query that found nothing.
 */
package unnamed

data class NoSearchResults(val query: String) : SearchResult()
