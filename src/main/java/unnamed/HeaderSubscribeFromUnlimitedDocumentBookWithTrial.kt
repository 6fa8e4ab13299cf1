package unnamed

/**
 * Header offering a subscription with a trial from an unlimited-tier book document (the book
 * counterpart of HeaderSubscribeFromUnlimitedDocumentAudiobookWithTrial; AudioPlayerSink.createPreview
 * builds it for a free account without a trial subscription).
 */
data class HeaderSubscribeFromUnlimitedDocumentBookWithTrial(
    val thumbnailData: ThumbnailData,
    /** Number of days in the trial */
    val trialDaysCount: Int
) : HeaderBase()
