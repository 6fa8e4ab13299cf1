package unnamed

/**
 * Captures the typed query and every suggestion text shown when cancelled.
 */
data class SuggestionsCancelled(
  val source: SuggestionSource,
  val queryTyped: String,
  val allSuggestionTexts: List<String>
) : SuggestionEvent
