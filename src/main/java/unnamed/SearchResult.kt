package unnamed

/**
 * Empty state of a search list: either the query matched nothing ([NoSearchResults]) or no empty
 * state is shown ([HiddenState]).
 */
sealed class SearchResult

/** No empty state is shown. */
object HiddenState : SearchResult()
