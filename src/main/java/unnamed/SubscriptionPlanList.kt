package unnamed

/**
 * Data class, so equality compares plans element by element.
 */
data class SubscriptionPlanList(val plans: List<Any>) : PlanSection()
