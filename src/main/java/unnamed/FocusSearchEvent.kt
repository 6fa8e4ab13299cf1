package unnamed

/**
 * The search field took focus again with the suggestion dropdown showing (SearchFragment.onStart
 * restores it): the search screen's view model is told before the field takes focus.
 */
object FocusSearchEvent : SearchEvent
