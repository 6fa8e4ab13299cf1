package unnamed

/**
 * One step of a plan's trial timeline (SubscriptionHelpers.buildTrialTimeline): its [title] and
 * [subtitle] texts, whether it is the trial's last day, and whether the trial has started by then
 * (false only for the "trial ends" step).
 */
data class TrialTimelineEntry(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val isLastDay: Boolean,
    @JvmField val trialStarts: Boolean,
)
