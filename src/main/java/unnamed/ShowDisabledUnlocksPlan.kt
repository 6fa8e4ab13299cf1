package unnamed

/**
 * A plan offer with unlocks, shown as a disabled row with the switch-plan label.
 * Built like its sibling offers (ShowPlusPlanDisabled): the PlanOffer fields plus the ones the plan
 * list (SubscriptionHelpers) reads. isDefaultSelectedPlan defaults to false.
 */
data class ShowDisabledUnlocksPlan(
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
