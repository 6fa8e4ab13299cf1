/*
 * An upgrade header variant that carries only thumbnail data, so equality and hashing rest on that
 * field alone: hashCode returns the thumbnail data's hash unchanged, and equals compares just that
 * field.
 */
package unnamed

data class HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial(val thumbnailData: ThumbnailData) : UpgradeHeaderBase() {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial) {
         return false
      } else if (thumbnailData != other.thumbnailData) {
         return false
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      return thumbnailData.hashCode()
   }

   override fun toString(): String {
      return "HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial(thumbnailData=" + thumbnailData + ")"
   }
}
