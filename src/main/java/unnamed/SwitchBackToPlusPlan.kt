/*
 * Plan offer that is selected by default and has default terms and privacy URLs, which callers may
 * override. It adds an unlock count and a savings percentage to the inherited plan fields.
 */
package unnamed

data class SwitchBackToPlusPlan(
    override val isDefaultSelectedPlan: Boolean = true,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String = "https://support.example/hc/articles/210129326",
    override val privacyPolicyUrl: String = "https://support.example/hc/articles/210129366",
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val planSavingsPercentage: Int
) : PlanOffer()
