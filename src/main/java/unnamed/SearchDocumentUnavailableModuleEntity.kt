/*
 * Search-result card model for an unavailable document, with a fixed layout type and position and
 * hand-written value semantics over its fields.
 */
package unnamed

class SearchDocumentUnavailableModuleEntity(
  override val analyticsId: String?,
  val documentTitle: String,
  val documentAuthorName: String,
  override val searchSessionId: String,
  override val moduleAnalyticsId: String?,
) : ModuleEntity2 {

  override val type: CardLayoutType = CardLayoutType.CLIENT_SEARCH_DOCUMENT_UNAVAILABLE

  /**
   * Fixed at 0, so this field never tells two instances apart in equals or hashCode.
   */
  override val modulePosition: Int? = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is SearchDocumentUnavailableModuleEntity) {
      return false
    }

    // The layout type is left out, since it is the same constant for every instance.
    return analyticsId == other.analyticsId &&
      documentTitle == other.documentTitle &&
      documentAuthorName == other.documentAuthorName &&
      searchSessionId == other.searchSessionId &&
      modulePosition == other.modulePosition &&
      moduleAnalyticsId == other.moduleAnalyticsId
  }

  override fun toString() =
    "SearchDocumentUnavailableModuleEntity(" +
      "analyticsId=$analyticsId, " +
      "documentTitle=$documentTitle, " +
      "documentAuthorName=$documentAuthorName, " +
      "searchSessionId=$searchSessionId, " +
      "modulePosition=${modulePosition}, " +
      "moduleAnalyticsId=$moduleAnalyticsId)"

  override fun hashCode(): Int {
    // Folds the same six fields that equals uses, adding each hash and multiplying by 31, with
    // null as 0, so two equal entities hash alike.
    var result = (analyticsId?.hashCode() ?: 0) * 31
    result = (result + documentTitle.hashCode()) * 31
    result = (result + documentAuthorName.hashCode()) * 31
    result = (result + searchSessionId.hashCode()) * 31
    result = (result + modulePosition.hashCode()) * 31
    return result + (moduleAnalyticsId?.hashCode() ?: 0)
  }
}
