package unnamed

/**
 * Generic header offering a subscription with a trial, with no document behind it
 * (AudioPlayerSink.createPreview's fallback when trial days are positive).
 */
data class SubscribeWithTrialPlanHeader(
    /** Number of days in the trial */
    val trialDaysCount: Int
) : HeaderBase()
