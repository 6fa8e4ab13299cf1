package unnamed

/**
 * An entry of the search autocomplete dropdown (SearchAutocompleteAdapter): a query suggestion, a
 * recent search, or the header above the recent searches. Entries compare by content; the adapter
 * derives its stable ids from their hash codes.
 */
sealed class AutocompleteItem

/**
 * A query suggestion: its plain [text], and the same text with the matched part marked up as HTML
 * in [highlightHtml] (empty when there is no markup, and the plain text is shown instead).
 */
data class SuggestionItem(val text: String, val highlightHtml: String) : AutocompleteItem()

/** One of the user's recent searches. */
data class RecentSearchItem(val query: String) : AutocompleteItem()

/** The row above the recent searches, with the button that clears them. */
object RecentSearchesHeader : AutocompleteItem()
