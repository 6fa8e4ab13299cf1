package unnamed

/**
 * Header offering a subscription without a trial from a premium audiobook document (the audiobook
 * counterpart of HeaderSubscribeFromPremiumDocumentBookWithoutTrial).
 */
data class HeaderSubscribeFromPremiumDocumentAudiobookWithoutTrial(
    val thumbnailData: ThumbnailData
) : HeaderBase()
