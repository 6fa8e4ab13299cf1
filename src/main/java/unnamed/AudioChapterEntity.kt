/*
 * Holds one audio chapter's place in a document: its part number and millisecond span, plus
 * visibility and an optional media URL, on top of the shared Chapter fields.
 */
package unnamed

public data class AudioChapterEntity(
  public val docId: Int,
  public override val chapterNumber: Int,
  public override val title: String?,
  public override val isPreviewChapter: Boolean,
  public val partNumber: Int,
  public val startTimeMs: Long,
  public val endTimeMs: Long,
  public val analyticId: String,
  public val isVisible: Boolean,
  public val mediaUrlOverride: String?
) : Chapter() {
  /**
   * Both ends count, so start 0 and end 999 give a duration of 1000.
   */
  public val durationMs: Long = endTimeMs + 1 - startTimeMs

  public override fun toString(): String {
    return "Audio(docId=$docId, chapterNumber=$chapterNumber, " +
        "title=$title, isPreviewChapter=$isPreviewChapter, " +
        "partNumber=$partNumber, startTimeMs=$startTimeMs, endTimeMs=$endTimeMs, " +
        "analyticId=$analyticId, isVisible=$isVisible, " +
        "mediaUrlOverride=$mediaUrlOverride)"
  }
}
