package unnamed

/*
 * The search screen's events, as SearchViewModel.onEvent tells them apart (one branch each).
 * Fields are @JvmField because the view model is Java and reads them directly.
 */

/**
 * Starts the search screen over: counters cleared, search mode left, suggestions reloaded. The
 * screen sends it with a null [query] when its view is created.
 */
data class ResetSearch(@JvmField val query: String?) : SearchEvent

/** The running search was stopped: its job is cancelled and the suggestions come back. */
object SearchStopped : SearchEvent {
    override fun toString(): String = "SearchStopped"
}

/** The results list reached its end: load the next page. */
object NextPage : SearchEvent {
    override fun toString(): String = "NextPage"
}

/** A suggestion row was tapped; [position] is its index in the list shown. */
data class ItemClicked(@JvmField val position: Int) : SearchEvent

/** A link inside the results was tapped. */
data class DeeplinkClickedEvent(@JvmField val url: String) : SearchEvent

/** The filter picker was asked for. */
object OpenFilter : SearchEvent {
    override fun toString(): String = "OpenFilter"
}

/** The clear button emptied the search field. */
object ClearQuery : SearchEvent {
    override fun toString(): String = "ClearQuery"
}

/** A filter was picked ("overview" is the one the screen starts with). */
data class SetFilter(@JvmField val filter: String) : SearchEvent

/**
 * The query was submitted from the field. [currentPage] is the result page showing, handed on so
 * the pager stays where it is.
 */
data class SearchSubmit(@JvmField val query: String, @JvmField val currentPage: Int) : SearchEvent

/** Pull-to-refresh on the results; only acts in search mode. */
object Refresh : SearchEvent {
    override fun toString(): String = "Refresh"
}

/** Back while results show; only acts in search mode. */
object Back : SearchEvent {
    override fun toString(): String = "Back"
}

/** The screen was closed. */
object Dismiss : SearchEvent {
    override fun toString(): String = "Dismiss"
}
