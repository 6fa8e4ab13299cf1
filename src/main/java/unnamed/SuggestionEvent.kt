package unnamed

/**
 * A search suggestion event that is logged to analytics: a suggestion tapped, or the suggestions
 * dismissed.
 */
interface SuggestionEvent
