/*
 * Immutable plan display values: type, renewal, trial flag, monthly unlocks, linking and
 * visibility.
 */
package unnamed

data class FableBundlePlanViewState(
    val planType: String,
    val renewalFrequency: String?,
    val isTrial: Boolean,
    val unlocksPerMonth: Int,
    val fableLinked: Boolean,
    val showViewAllPlans: Boolean
)
