/*
 * Search event that carries the query text for a web search.
 */
package unnamed

data class PerformWebSearch(val query: String) : SearchEvent
