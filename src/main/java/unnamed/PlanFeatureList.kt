package unnamed

/**
 * The plan features to show, in the order given.
 */
data class PlanFeatureList(val features: List<PlanFeatureItem>) : PlanSection()
