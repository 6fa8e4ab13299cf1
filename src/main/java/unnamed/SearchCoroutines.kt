@file:JvmName("SearchCoroutines")

package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update

/*
 * The bodies of the search screen's coroutines (SearchCoroutine, NavigateTask,
 * ViewStateUpdateCoroutine: SearchViewModel builds them in the compiled form, these run them). The
 * search data comes from AccountRepository's search members, the state goes to the view model's
 * state holder as StateUpdateFunction writes it.
 */

private const val TAG = "SearchViewModel"

private val searchRepository: AccountRepository
    get() = AppContainer.component.repositoryProvider.get() as AccountRepository

/** The search form's structure (its tabs and filters), or StructureFailure when it can't be loaded. */
private suspend fun loadStructure(): StructureResult = try {
    StructureSuccess(searchRepository.loadSearchConfig())
} catch (e: ApiException) {
    Logger.warn(e, TAG, "Unable to load the search structure")
    StructureFailure()
}

/** The recent searches as the dropdown lists them: a header, then one row per query; nothing when there are none. */
private fun recentSearchRows(queries: List<String>): List<Any> =
    if (queries.isEmpty()) emptyList() else listOf<Any>(RecentSearchesHeader) + queries.map { RecentSearchItem(it) }

/**
 * SearchCoroutine: kind 0 follows the typed queries (the view model's event channel) and narrows the
 * recent searches in the dropdown to the ones containing the query (all of them for a blank one);
 * kind 5 loads the search form's structure for StateUpdateFunction 0.
 */
suspend fun run(task: SearchCoroutine): Any? {
    val viewModel = task.viewModel
    return when (task.kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            for (query in viewModel.eventChannel as Channel<String>) {
                val typed = query.trim()
                val history = searchRepository.searchHistory()
                val rows = recentSearchRows(if (typed.isEmpty()) history else history.filter { it.contains(typed, ignoreCase = true) })
                viewModel.items = rows
                // Only the dropdown's rows change (mask 29, as StateUpdateFunction 2 writes them).
                viewModel.stateHolder.state.update { SearchViewState.copy(it as SearchViewState, null, rows, false, null, null, 29) }
            }
            Unit
        }
        5 -> loadStructure()
        else -> {
            ErrorReporter.unexpectedBranch()
            null
        }
    }
}

/** NavigateTask 27: the search form's structure and the recent searches, for StateUpdateFunction 1. */
suspend fun reset(task: NavigateTask): Any? = Pair(loadStructure(), SearchHistory(searchRepository.searchHistory()))

/**
 * ViewStateUpdateCoroutine: kind 4 logs the suggestions closed without a pick (SUGGESTED_QUERY_CANCELLED,
 * with the search session, where the suggestions came from, the typed query and the suggestions shown).
 */
suspend fun update(task: ViewStateUpdateCoroutine): Any? {
    when (task.kind) {
        4 -> {
            val event = task.event as SuggestionsCancelled
            AppContainer.component.analyticsTracker().logEvent(
                "SUGGESTED_QUERY_CANCELLED",
                mapOf(
                    "search_session_id" to searchRepository.getSessionId(),
                    "source" to when (event.source) {
                        SearchSuggestionType2.RECENT_SEARCH -> "recent_search"
                        SearchSuggestionType2.QUERY_SUGGESTER -> "query_suggester"
                    },
                    "query_typed" to event.queryTyped,
                    "suggestions" to event.allSuggestionTexts,
                ),
            )
        }
        else -> ErrorReporter.unexpectedBranch()
    }
    return Unit
}
