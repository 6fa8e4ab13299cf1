package unnamed

/**
 * A tap on an FAQ row of the subscription plan list (the row's title or arrow): [selected] is the
 * index of the row to expand, or null when the tapped row was open and every row collapses.
 * SubscriptionPlanListFragment expands the matching ManualTransitionFaqItem and collapses the others.
 */
data class FaqExpandEvent(@JvmField val selected: Int?) : CallToAction()
