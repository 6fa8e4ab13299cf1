/*
 * Holds one search suggestion as plain text, HTML and an analytics id, with value equality over
 * all three.
 */
package unnamed

class SearchSuggestion(
    val suggestionText: String,
    val suggestionHtml: String,
    val analyticsId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSuggestion) return false

        // Suggestions with the same text but a different analyticsId or HTML are not equal.
        return suggestionText == other.suggestionText &&
                suggestionHtml == other.suggestionHtml &&
                analyticsId == other.analyticsId
    }

    override fun hashCode(): Int {
        var result = suggestionText.hashCode()
        result = 31 * result + suggestionHtml.hashCode()
        result = 31 * result + analyticsId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchSuggestion(suggestionText=$suggestionText, " +
                "suggestionHtml=$suggestionHtml, analyticsId=$analyticsId)"
    }
}
