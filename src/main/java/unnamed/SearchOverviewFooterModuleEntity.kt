/*
 * A footer module for search overview results, identified by its content type and search session
 * id. Its card type is fixed, and its analytics ids and position are always null.
 */
package unnamed

class SearchOverviewFooterModuleEntity(
    val contentType: SearchContentType,
    override val searchSessionId: String
): ModuleEntity2 {

    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_OVERVIEW_FOOTER

    override val analyticsId: String? = null

    override val moduleAnalyticsId: String? = null

    override val modulePosition: Int? = null

    /*
     * Footers from one session share searchSessionId even when their content types differ and they are not
     * equal.
     */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another footer of this same class can be equal.
        if (other !is SearchOverviewFooterModuleEntity) return false

        if (contentType != other.contentType) return false
        if (searchSessionId != other.searchSessionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal footers share a hash code.
        var result = contentType.hashCode()
        result = 31 * result + searchSessionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchOverviewFooterModuleEntity(contentType=$contentType, searchSessionId=$searchSessionId)"
    }
}
