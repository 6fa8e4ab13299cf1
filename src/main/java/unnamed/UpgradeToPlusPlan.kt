package unnamed

/**
 * An upgrade offer from the current plan to the Plus plan, without a trial: the list shows it with the upgrade button, its savings promo and the monthly prorated price label.
 * Built like its sibling offers (ShowPlusPlanDisabled): the PlanOffer fields plus the ones the plan
 * list (SubscriptionHelpers) reads. isDefaultSelectedPlan defaults to false.
 */
data class UpgradeToPlusPlan(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val planSavingsPercentage: Int
) : PlanOffer()
