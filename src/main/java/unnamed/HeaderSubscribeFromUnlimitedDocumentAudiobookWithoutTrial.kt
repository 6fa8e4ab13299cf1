/*
 * Header variant that carries only the thumbnail data it displays.
 */
package unnamed

data class HeaderSubscribeFromUnlimitedDocumentAudiobookWithoutTrial(val thumbnailData: ThumbnailData) : HeaderBase()
