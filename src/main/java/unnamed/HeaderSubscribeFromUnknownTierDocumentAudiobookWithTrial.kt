package unnamed

/**
 * Header offering a subscription with a trial from an audiobook document whose tier is not known.
 */
data class HeaderSubscribeFromUnknownTierDocumentAudiobookWithTrial(
    val thumbnailData: ThumbnailData,
    /** Number of days in the trial */
    val trialDaysCount: Int
) : HeaderBase()
