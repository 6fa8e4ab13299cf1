/*
 * A SuggestionEvent holding the source, the typed query and every suggestion text; equality
 * compares all three.
 */
package unnamed

class SuggestionsCancelledEvent(
    val source: SearchSuggestionType,
    val queryTyped: String,
    val allSuggestionTexts: List<*>,
) : SuggestionEvent {
    override fun toString(): String =
        "SuggestionsCancelled(source=$source, queryTyped=$queryTyped, allSuggestionTexts=$allSuggestionTexts)"

    /**
     * Computed as (queryTyped + source × 31) × 31 + texts, so equal events hash alike.
     */
    override fun hashCode(): Int =
        (queryTyped.hashCode() + source.hashCode() * 31) * 31 + allSuggestionTexts.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || (other is SuggestionsCancelledEvent && source == other.source && queryTyped == other.queryTyped && allSuggestionTexts == other.allSuggestionTexts)
}
