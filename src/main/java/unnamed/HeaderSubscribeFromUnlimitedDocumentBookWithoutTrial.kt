/*
 * Header variant that carries only thumbnail data.
 */
package unnamed

data class HeaderSubscribeFromUnlimitedDocumentBookWithoutTrial(
    val thumbnailData: ThumbnailData
) : HeaderBase()
