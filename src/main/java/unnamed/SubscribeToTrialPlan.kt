package unnamed

/**
 * A subscribe offer that starts with a trial of [trialType]: the list shows the trial price, the start-trial button and the trial's unlocks label.
 * Built like its sibling offers (ShowPlusPlanDisabled): the PlanOffer fields plus the ones the plan
 * list (SubscriptionHelpers) reads. isDefaultSelectedPlan defaults to false.
 */
data class SubscribeToTrialPlan(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val trialType: TrialType?
) : PlanOffer()
