/*
 * Header variant whose only data is a ThumbnailData.
 */
package unnamed

data class HeaderSubscribeFromPremiumDocumentBookWithoutTrial(
    val thumbnailData: ThumbnailData
) : HeaderBase()
