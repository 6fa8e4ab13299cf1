package unnamed

/**
 * A subscription plan as offered on the plan page: its name, store product handle, price,
 * billing cycle, plan type, the legal links shown with it and whether it starts out selected.
 */
abstract class PlanOffer {
    abstract val isDefaultSelectedPlan: Boolean
    abstract val planName: String
    abstract val productHandle: String
    abstract val termsOfUseUrl: String
    abstract val privacyPolicyUrl: String
    abstract val price: String
    abstract val recurrence: BillingCycle?
    abstract val planType: PlanType
}
