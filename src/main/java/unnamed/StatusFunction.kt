package unnamed

/**
 * Told each load state of a screen (observed through FunctionWrapper); [kind] picks the body.
 * Kind 23 is the search results screen (SearchResultsFragment): once the results show (loaded,
 * or empty), the timed SEARCH_QUERY_TO_RESULTS event that the submitted query started
 * (CaseToTrackSearchPerformance's SearchSubmitted) ends.
 */
class StatusFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? {
        when (kind) {
            23 -> if (state == ScreenLoadState.LOADED || state == ScreenLoadState.EMPTY) {
                AnalyticsEventHub.endTimedEvent("SEARCH_QUERY_TO_RESULTS")
            }
        }
        return Unit
    }
}
