package unnamed

/**
 * The standard plan with a trial, offered to a subscriber of a legacy plan next to
 * LegacySubscribeToPlusTrialPlan (PlanSelectionFeature's legacy plans transition); not the
 * default selection, with the same help links as its plus sibling.
 */
data class SubscribeToStandardPlanWithTrialFromLegacy(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val trialType: TrialType
) : PlanOffer() {
    override val isDefaultSelectedPlan: Boolean
        get() = false
    override val termsOfUseUrl: String
        get() = "https://help.example/hc/articles/210129326"
    override val privacyPolicyUrl: String
        get() = "https://help.example/hc/articles/210129366"
}
