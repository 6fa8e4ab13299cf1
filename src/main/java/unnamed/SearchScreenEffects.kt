package unnamed

/*
 * One-off effects SearchViewModel sends to the search screen through its effect queue, beside
 * UpdateSearchText and SuggestionsCancelled.
 */

/** Sent first when a web search starts, before the submit. */
object PreSubmitEffect : SearchTextState {
    override fun toString(): String = "PreSubmitEffect"
}

/** The web search was submitted. */
object SubmitEffect : SearchTextState {
    override fun toString(): String = "SubmitEffect"
}

/** Show the suggestions for [query]. */
data class ShowSuggestions(@JvmField val query: String) : SearchTextState

/**
 * [query] was submitted before the search form's structure (the results pager's tabs) had come: a full
 * search loads it, and the screen tells the user search isn't ready yet, with a retry (StateCollector 18).
 */
data class ShowSearchResult(@JvmField val query: String) : SearchTextState

/** Show the results pager (its tabs) in place of the suggestions, before the query is searched there (StateCollector 18). */
class PagerResetEffect : SearchTextState {
    override fun equals(other: Any?): Boolean = other is PagerResetEffect

    override fun hashCode(): Int = PagerResetEffect::class.hashCode()

    override fun toString(): String = "PagerResetEffect"
}

/**
 * Move the results pager to [page] for [query]; [newQuery] says the query text changed,
 * [smoothScroll] whether the pager animates to the page.
 */
data class PageChangeCommand(
    @JvmField val query: String,
    @JvmField val page: Int,
    @JvmField val newQuery: Boolean,
    @JvmField val smoothScroll: Boolean,
) : SearchTextState
