/*
 * Plan offer variant with the shared PlanOffer fields plus an unlock count. Only
 * isDefaultSelectedPlan has a default, false, so every other field must be given.
 */
package unnamed

internal data class ShowStandardPlanDisabled(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int
) : PlanOffer()
