/*
 * An analytics event named "recs_in_search" that carries four nullable search fields and compares
 * by value. equals and hashCode use the same four fields, so equal events hash alike; the event
 * name from the base class plays no part.
 */
package unnamed

class RecsInSearchEvent(
    override val searchItemPosition: Int?,
    override val searchSessionId: String?,
    override val searchItemAnalyticsId: String?,
    override val searchModuleAnalyticsId: String?
) : AnalyticsEventBase("recs_in_search") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecsInSearchEvent) return false
        if (searchSessionId != other.searchSessionId) return false
        if (searchItemAnalyticsId != other.searchItemAnalyticsId) return false
        if (searchModuleAnalyticsId != other.searchModuleAnalyticsId) return false
        if (searchItemPosition != other.searchItemPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding the next field, so the
        // field order changes the hash.
        var result = searchSessionId?.hashCode() ?: 0
        result = result * 31 + (searchItemAnalyticsId?.hashCode() ?: 0)
        result = result * 31 + (searchModuleAnalyticsId?.hashCode() ?: 0)
        result = result * 31 + (searchItemPosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RecsInSearch(searchSessionId=$searchSessionId, searchItemAnalyticsId=$searchItemAnalyticsId, " +
            "searchModuleAnalyticsId=$searchModuleAnalyticsId, searchItemPosition=$searchItemPosition)"
}
