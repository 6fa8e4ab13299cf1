package unnamed

/**
 * The plus plan without a trial, offered to a subscriber of a legacy plan (PlanSelectionFeature's
 * legacy plans transition when no trial is left); selected by default like
 * LegacySubscribeToPlusTrialPlan, and shows its savings against the standard plan.
 */
data class SubscribePlusPlanWithoutTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val planSavingsPercentage: Int
) : PlanOffer() {
    override val isDefaultSelectedPlan: Boolean
        get() = true
    override val termsOfUseUrl: String
        get() = "https://help.example/hc/articles/210129326"
    override val privacyPolicyUrl: String
        get() = "https://help.example/hc/articles/210129366"
}
