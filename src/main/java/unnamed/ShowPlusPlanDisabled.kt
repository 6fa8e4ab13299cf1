/*
 * A plan offer shown as disabled, carrying the shared PlanOffer fields plus planUnlocksCount; it
 * is not the default selection unless set.
 */
package unnamed

data class ShowPlusPlanDisabled(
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
