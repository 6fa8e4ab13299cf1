package unnamed

/**
 * An event of the search screen (query typed, suggestion tapped or cancelled, search started...),
 * handed to the search view model.
 */
interface SearchEvent
