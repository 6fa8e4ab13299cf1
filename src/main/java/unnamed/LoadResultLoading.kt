package unnamed

/**
 * The search results' state while a search runs, beside SearchIdle, SearchResultsLoaded and
 * SearchFailed (ReaderStateCoroutine kind 27 leaves the screen's sections as they are for it).
 */
object LoadResultLoading
