package unnamed

/**
 * Header offering a subscription with a trial from a premium book document (the book counterpart
 * of HeaderSubscribeFromPremiumDocumentAudiobookWithTrial). A null trialType leaves the header
 * without its trial subtitle.
 */
data class HeaderSubscribeFromPremiumDocumentBookWithTrial(
    val thumbnailData: ThumbnailData,
    /** Number of days in the trial */
    val trialDaysCount: Int,
    val trialType: TrialType?
) : HeaderBase()
