/*
 * Search-result module entity wrapping one CollectionItem with a session id and two optional
 * analytics ids, while type and modulePosition are fixed. equals compares the four constructor
 * values. hashCode also folds in a slot for modulePosition, which changes the resulting number but
 * not its agreement with equals.
 */
package unnamed

public class SearchResultCollectionModuleEntity(
    public override val analyticsId: String?,
    public val collection: CollectionItem,
    public override val searchSessionId: String,
    public override val moduleAnalyticsId: String?,
) : ModuleEntity2 {
    public override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_COLLECTION

    /**
     * Fixed at 0 for every instance, unlike the header entity's null position.
     */
    public override val modulePosition: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultCollectionModuleEntity) return false

        if (analyticsId != other.analyticsId) return false
        if (collection != other.collection) return false
        if (searchSessionId != other.searchSessionId) return false
        if (moduleAnalyticsId != other.moduleAnalyticsId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null analyticsId or moduleAnalyticsId hashes to 0 through Kotlin's nullable hashCode.
        var result = analyticsId.hashCode()
        result = 31 * result + collection.hashCode()
        result = 31 * result + searchSessionId.hashCode()
        // modulePosition is always 0
        result *= 31
        // The preceding result *= 31 equals 31 * result + 0, the step a position of 0 would add,
        // so this line continues the usual field-by-field chain.
        result = 31 * result + moduleAnalyticsId.hashCode()
        return result
    }

    override fun toString(): String =
        "SearchResultCollectionModuleEntity(analyticsId=$analyticsId, collection=$collection, " +
            "searchSessionId=$searchSessionId, modulePosition=${modulePosition}, moduleAnalyticsId=$moduleAnalyticsId)"
}
