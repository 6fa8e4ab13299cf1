/*
 * Plan state holding the plan type and an optional renewal frequency.
 */
package unnamed

data class NonTrialCanManagePlan(
    val planType: String,
    val renewalFrequency: String?
) : PlanState()
