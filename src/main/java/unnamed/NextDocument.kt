/*
 * Describes the next document offered at the end of reading: its id, thumbnail content, action
 * type and plan info state. It is a LayoutBoundsCalculator item built from the document id and 4.
 * Equality and hashing cover all four fields.
 */
package unnamed

class NextDocument(
  val documentId: Int,
  val thumbnailContent: EndOfReadingDocumentThumbnailContent,
  val endOfReadingActionType: EndOfReadingActionType,
  val plusPlanEndOfReadingInfoState: MetadataLogUtils
) : LayoutBoundsCalculator(documentId, 4) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is NextDocument) {
      return false
    }

    if (documentId != other.documentId) {
      return false
    }
    if (thumbnailContent != other.thumbnailContent) {
      return false
    }
    if (endOfReadingActionType != other.endOfReadingActionType) {
      return false
    }
    if (plusPlanEndOfReadingInfoState != other.plusPlanEndOfReadingInfoState) {
      return false
    }

    return true
  }

  /**
   * Returns only the id, so two instances with the same id but different thumbnails or states
   * share an itemId while equals still tells them apart.
   */
  override fun itemId(): Int {
    return documentId
  }

  override fun hashCode(): Int {
    // Starts from the raw id and folds in each field with factor 31; for id 7 the next step gives
    // 217 plus the thumbnail's hash.
    var result = documentId
    result = 31 * result + thumbnailContent.hashCode()
    result = 31 * result + endOfReadingActionType.hashCode()
    result = 31 * result + plusPlanEndOfReadingInfoState.hashCode()
    return result
  }

  override fun toString(): String {
    return "NextDocument(" + "documentId=" + documentId + ", thumbnailContent=" + thumbnailContent +
           ", endOfReadingActionType=" + endOfReadingActionType +
           ", plusPlanEndOfReadingInfoState=" + plusPlanEndOfReadingInfoState + ')'
  }
}
