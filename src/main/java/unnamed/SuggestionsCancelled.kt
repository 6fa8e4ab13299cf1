/*
 * A search event and text state holding the suggestion source, typed query and suggestion texts.
 */
package unnamed

data class SuggestionsCancelled(
  val source: SearchSuggestionType2,
  val queryTyped: String,
  val allSuggestionTexts: List<String>
) : SearchEvent, SearchTextState
