/*
 * Groups content type, interest and catalog tier filter arrays, and compares, hashes and prints
 * them by element, because a data class's generated members would treat arrays by reference.
 */
package unnamed

data class ContentTypeInterestFilters(
    val content_types: Array<ContentType2>,
    val interests: Array<Interest4>,
    val catalog_tier: Array<CatalogTier>,
) : BaseModel(0) {
    override fun toString() = "ContentTypeInterestFilters(content_types=${content_types.contentToString()}, interests=${interests.contentToString()}, catalog_tier=${catalog_tier.contentToString()})"

    /**
     * Two filters are equal only when all three arrays hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContentTypeInterestFilters) return false

        if (!this.content_types.contentEquals(other.content_types)) return false
        if (!this.interests.contentEquals(other.interests)) return false
        if (!this.catalog_tier.contentEquals(other.catalog_tier)) return false

        return true
    }

    /**
     * Uses the same element hashes that equals relies on, so equal filters hash alike.
     */
    override fun hashCode(): Int {
        var result = content_types.contentHashCode()
        result = result * 31 + interests.contentHashCode()
        result = result * 31 + catalog_tier.contentHashCode()
        return result
    }
}
