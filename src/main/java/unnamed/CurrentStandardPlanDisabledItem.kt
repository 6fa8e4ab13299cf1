package unnamed

/**
 * The current Standard plan offering item, shown as disabled with the current-plan text (the Standard counterpart of CurrentPlusPlanDisabledItem).
 * Built like its sibling offers (ShowPlusPlanDisabled): the PlanOffer fields plus the ones the plan
 * list (SubscriptionHelpers) reads. isDefaultSelectedPlan defaults to false.
 */
data class CurrentStandardPlanDisabledItem(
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
