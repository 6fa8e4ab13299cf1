package unnamed

/**
 * A plan card row of the subscription plan list: the plan's [features] in order (ItemBinder and
 * SubscriptionRowBinder draw one line per feature).
 */
data class PlanCardItem(@JvmField val features: List<FeatureItem>) : FaqItemBase()
