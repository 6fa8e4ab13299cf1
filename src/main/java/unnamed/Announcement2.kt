/*
 * Holds one announcement's content and call-to-action fields as an immutable value, and passes 0
 * to the GeneralUtils constructor. The inherited getters expose messageId as the title,
 * messageType as the subtitle and placementId as the duration. Equality, hashing and the string
 * form all cover the same nine properties.
 */
package unnamed

class Announcement2(
  val messageId: String,
  val placementId: Long,
  val messageType: String?,
  val headline: String,
  val body: String?,
  val imageUrl: String?,
  val ctaText: String?,
  val ctaDeeplink: String?,
  val dismissable: Boolean,
) : GeneralUtils(0) {
  override fun getTitle(): String = messageId

  override fun getSubtitle(): String? = messageType

  override fun getDurationMillis(): Long = placementId

  /**
   * Two announcements are equal only when all nine properties match, checked in declaration order;
   * nullable fields count as equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Announcement2) return false

    val that = other
    if (messageId != that.messageId) return false
    if (placementId != that.placementId) return false
    if (messageType != that.messageType) return false
    if (headline != that.headline) return false
    if (body != that.body) return false
    if (imageUrl != that.imageUrl) return false
    if (ctaText != that.ctaText) return false
    if (ctaDeeplink != that.ctaDeeplink) return false
    if (dismissable != that.dismissable) return false

    return true
  }

  /**
   * Folds the same nine fields in declaration order with a 31 multiplier, using 0 for each null,
   * so objects equal under equals hash alike.
   */
  override fun hashCode(): Int {
    var result: Int = messageId.hashCode()
    result = 31 * result + placementId.hashCode()
    result = 31 * result + (messageType?.hashCode() ?: 0)
    result = 31 * result + headline.hashCode()
    result = 31 * result + (body?.hashCode() ?: 0)
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + (ctaText?.hashCode() ?: 0)
    result = 31 * result + (ctaDeeplink?.hashCode() ?: 0)
    result = 31 * result + dismissable.hashCode()
    return result
  }

  override fun toString(): String =
      "Announcement(messageId=$messageId, placementId=$placementId, messageType=$messageType, headline=$headline, body=$body, imageUrl=$imageUrl, ctaText=$ctaText, ctaDeeplink=$ctaDeeplink, dismissable=$dismissable)"
}
