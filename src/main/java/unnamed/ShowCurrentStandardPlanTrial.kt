/*
 * Holds one standard trial plan offer. Only planName, productHandle, price, planType and
 * planUnlocksCount have to be passed in; the rest have defaults.
 */
package unnamed

data class ShowCurrentStandardPlanTrial(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String = "https://support.example/hc/articles/210129326",
    override val privacyPolicyUrl: String = "https://support.example/hc/articles/210129366",
    override val price: String,
    override val recurrence: BillingCycle? = null,
    override val planType: PlanType,
    val planUnlocksCount: Int
) : PlanOffer()
