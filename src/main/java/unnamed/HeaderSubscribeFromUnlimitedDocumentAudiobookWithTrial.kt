/*
 * Pairs thumbnail data with a trial-day count as one header variant.
 */
package unnamed

data class HeaderSubscribeFromUnlimitedDocumentAudiobookWithTrial(
    val thumbnailData: ThumbnailData,
    val trialDaysCount: Int
) : HeaderBase()
