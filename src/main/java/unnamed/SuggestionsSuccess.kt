/*
 * Successful suggestions state; its equality, hash and text come only from its suggestions list.
 */
package unnamed

class SuggestionsSuccess(
    val suggestions: List<SearchSuggestion>
) : SuggestionsState() {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is SuggestionsSuccess)
            return false

        // Lists compare by elements in order, so separate list instances with equal contents
        // match.
        if (suggestions != other.suggestions)
            return false

        return true
    }

    override fun hashCode(): Int {
        return suggestions.hashCode()
    }

    override fun toString(): String {
        return "Success(suggestions=$suggestions)"
    }
}
