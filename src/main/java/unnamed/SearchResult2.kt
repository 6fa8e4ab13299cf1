/*
 * Carries a search result's position, session id and two optional analytics ids as an
 * AnalyticsReferrer, compared, hashed and printed by value.
 */
package unnamed

class SearchResult2(
    val searchItemPosition: Int,
    val searchSessionId: String,
    val searchItemAnalyticsId: String?,
    val searchModuleAnalyticsId: String?
) : AnalyticsReferrer() {
  override fun equals(other: Any?): Boolean {
    // Besides identity, the other object must be a SearchResult2 matching in all four fields, and
    // two null ids count as equal.
    return this === other || (other is SearchResult2 && searchSessionId == other.searchSessionId && searchItemAnalyticsId == other.searchItemAnalyticsId && searchModuleAnalyticsId == other.searchModuleAnalyticsId && searchItemPosition == other.searchItemPosition)
  }

  override fun hashCode(): Int {
    var result = searchSessionId.hashCode()
    result = 31 * result + (searchItemAnalyticsId?.hashCode() ?: 0)
    result = 31 * result + (searchModuleAnalyticsId?.hashCode() ?: 0)
    // Every field that equals compares feeds the hash, so equal results always share a hash code.
    result = 31 * result + searchItemPosition.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchResult(" +
        "searchSessionId=$searchSessionId, " +
        "searchItemAnalyticsId=$searchItemAnalyticsId, " +
        "searchModuleAnalyticsId=$searchModuleAnalyticsId, " +
        "searchItemPosition=$searchItemPosition" +
        ")"
  }
}
