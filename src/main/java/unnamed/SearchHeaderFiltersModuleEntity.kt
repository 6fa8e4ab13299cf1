/*
 * Search-header module entity holding filters and a search session id, with a fixed layout type
 * and null analytics ids and position. Equality, hashing and toString cover only the two
 * constructor values.
 */
package unnamed

public class SearchHeaderFiltersModuleEntity(
    public val filters: List<SearchFilter>,
    public override val searchSessionId: String,
) : ModuleEntity2 {
    /**
     * Constant for every instance, so it is left out of equals and hashCode; the same holds for
     * the three null fields below.
     */
    public override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_HEADER_FILTERS

    public override val moduleAnalyticsId: String? = null

    public override val analyticsId: String? = null

    public override val modulePosition: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHeaderFiltersModuleEntity) return false

        if (filters != other.filters) return false
        if (searchSessionId != other.searchSessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filters.hashCode()
        // Uses the usual 31 multiplier over the same two fields that equals compares.
        result = 31 * result + searchSessionId.hashCode()
        return result
    }

    override fun toString(): String =
        "SearchHeaderFiltersModuleEntity(filters=$filters, searchSessionId=$searchSessionId)"
}
