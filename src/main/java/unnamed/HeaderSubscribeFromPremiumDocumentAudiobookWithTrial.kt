package unnamed

/**
 * Header offering a subscription with a trial from a premium audiobook document.
 */
data class HeaderSubscribeFromPremiumDocumentAudiobookWithTrial(
  val thumbnailData: ThumbnailData,
  /** Number of days in the trial */
  val trialDaysCount: Int,
  val trialType: TrialType?,
) : UpgradeHeaderBase()
