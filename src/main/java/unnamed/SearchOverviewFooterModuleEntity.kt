package unnamed

class SearchOverviewFooterModuleEntity(
    val contentType: ContentType,
    private val searchSessionId: String
): ModuleEntity {

    override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_OVERVIEW_FOOTER

    override val subtitle: String? = null

    override val description: String? = null

    override val count: Int? = null

    /**
     * Footers from one session share this id even when their content types differ and they are not
     * equal.
     */
    override val entityId: String = searchSessionId

    /**
     * Only the constructor values count, since every other member is a constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchOverviewFooterModuleEntity) return false

        if (contentType != other.contentType) return false
        if (searchSessionId != other.searchSessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = 31 * result + searchSessionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchOverviewFooterModuleEntity(contentType=$contentType, searchSessionId=$searchSessionId)"
    }
}
