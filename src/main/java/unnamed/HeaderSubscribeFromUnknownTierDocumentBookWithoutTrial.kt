package unnamed

/**
 * Header offering a subscription without a trial from a book document whose tier is not known
 * (the book counterpart of HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial).
 */
data class HeaderSubscribeFromUnknownTierDocumentBookWithoutTrial(
    val thumbnailData: ThumbnailData
) : HeaderBase()
