package unnamed

/**
 * The empty state of the Saved tab's recent titles page (RecentTitlesFragment, UiActionLambda kind 10): nothing read
 * yet ([EmptyHistoryState]), no title matches the search ([SearchEmptyState]) or none shown ([HiddenEmptyState]).
 */
sealed class NoContentState

/** Nothing read yet. */
object EmptyHistoryState : NoContentState()

/** The search's [query] matched no title. */
data class SearchEmptyState(val query: String) : NoContentState()

/** No empty state is shown. */
object HiddenEmptyState : NoContentState()
