/*
 * Describes one tapped search suggestion, the typed query and all suggestions shown.
 */
package unnamed

data class SuggestionTapped(
    val source: SearchSuggestionType,
    val suggestionText: String,
    val queryTyped: String,
    val allSuggestionTexts: List<String>,
    val trackingId: String?
) : SearchEvent, SuggestionEvent
