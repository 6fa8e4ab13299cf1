package unnamed

/**
 * A one-off effect the search view model sends to the search screen: update the search text,
 * dismiss the suggestions, show the results UI...
 */
interface SearchTextState
