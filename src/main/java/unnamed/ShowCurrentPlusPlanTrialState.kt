package unnamed

/**
 * The subscriber's current Plus plan while in its trial: shown with the trial price and the current-plan text.
 * Built like its sibling offers (ShowPlusPlanDisabled): the PlanOffer fields plus the ones the plan
 * list (SubscriptionHelpers) reads. isDefaultSelectedPlan defaults to false.
 */
data class ShowCurrentPlusPlanTrialState(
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
