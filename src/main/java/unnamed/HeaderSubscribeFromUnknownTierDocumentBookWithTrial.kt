package unnamed

/**
 * Header offering a subscription with a trial from a book document whose tier is not known.
 */
data class HeaderSubscribeFromUnknownTierDocumentBookWithTrial(
    val thumbnailData: ThumbnailData,
    /** Number of days in the trial */
    val trialDaysCount: Int
) : HeaderBase()
