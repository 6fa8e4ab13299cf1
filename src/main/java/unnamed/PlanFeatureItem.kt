package unnamed

/** One entry of a plan page's feature list. */
data class PlanFeatureItem(val feature: PlanFeature)
