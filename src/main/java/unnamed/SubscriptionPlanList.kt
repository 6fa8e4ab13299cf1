package unnamed

/**
 * Data class, so equality compares planList element by element.
 */
data class SubscriptionPlanList(val planList: List<Any>) : SubscriptionPlanState()
