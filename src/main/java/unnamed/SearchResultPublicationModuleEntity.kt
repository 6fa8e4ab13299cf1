/*
 * Search result module wrapping a publication with its search session and analytics ids. Its
 * layout type is fixed to the search-result publication card, and its position is fixed at 0.
 */
package unnamed

data class SearchResultPublicationModuleEntity(
    override val analyticsId: String?,
    val publication: ContributionItem,
    override val searchSessionId: String,
    override val moduleAnalyticsId: String?
) : ModuleEntity2 {
    override val modulePosition: Int? = 0
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_PUBLICATION

    // modulePosition takes part in the hash and text form, though not in equality
    override fun hashCode(): Int {
        // Fields are folded in declaration order, multiplying by 31 at each step, and a null value
        // adds 0.
        var result = analyticsId?.hashCode() ?: 0
        result = result * 31 + publication.hashCode()
        result = result * 31 + searchSessionId.hashCode()
        result = result * 31 + (modulePosition?.hashCode() ?: 0)
        return result * 31 + (moduleAnalyticsId?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "SearchResultPublicationModuleEntity(analyticsId=$analyticsId, publication=$publication, " +
            "searchSessionId=$searchSessionId, modulePosition=$modulePosition, moduleAnalyticsId=$moduleAnalyticsId)"
}
