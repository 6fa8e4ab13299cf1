/*
 * Describes the result-count header card of a search session. It has no analytics ids or position,
 * and its type is fixed to the count header layout.
 */
package unnamed

data class SearchResultCountHeaderEntity(
    val count: Int,
    override val searchSessionId: String
) : ModuleEntity2 {
    override val analyticsId: String? = null
    override val moduleAnalyticsId: String? = null
    override val modulePosition: Int? = null
    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_COUNT_HEADER

    override fun toString(): String {
        return "SearchResultCountHeaderModuleEntity(count=$count, searchSessionId=$searchSessionId)"
    }
}
