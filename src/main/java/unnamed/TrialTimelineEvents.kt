package unnamed

/** The trial timeline section of the plan page: its [events] in order (SubscriptionHelpers.buildTrialTimeline). */
data class TrialTimelineEvents(val events: List<TrialEvent>) : PlanSection()
