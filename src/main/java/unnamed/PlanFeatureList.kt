package unnamed

/**
 * Each Pair holds two Int values, and list order is kept as given.
 */
data class PlanFeatureList(val featureList: List<Pair<Int, Int>>) : PlanContentItem()
