/*
 * Records a clicked search suggestion, the typed query and all shown suggestions.
 */
package unnamed

data class SuggestionClickEvent(
    val source: SearchSuggestionType2,
    val suggestionText: String,
    val queryTyped: String,
    val allSuggestionTexts: List<String>,
    val trackingId: String?,
)
