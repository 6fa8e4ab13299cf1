package unnamed

/** The plan list section of a manual-transition page: its own plan entries, built as a nested list. */
data class ManualTransitionPlans(val plans: List<PlanSection>) : PlanSection()

/**
 * The row holding a manual-transition page's nested plan list ([plans] is null when building it
 * aborted); SubscriptionPlanBinder shows it in its own grid.
 */
data class ManualTransitionPlansItem(@JvmField val plans: List<Any?>?) : FaqItemBase()

/** A row of HTML text (with links) in the subscription plan list, such as the generic disclaimer. */
data class TrialTimelineSectionItem(@JvmField val html: String) : FaqItemBase()
