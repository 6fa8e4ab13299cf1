/*
 * Describes a plan offer with a trial, adding an unlocks count and trial type to PlanOffer's
 * fields.
 */
package unnamed

/**
 * Default selection and both policy links have defaults, so callers may omit them.
 */
data class SubscribeToStandardPlanWithTrial(
        override val isDefaultSelectedPlan: Boolean = false,
        override val planName: String,
        override val productHandle: String,
        override val termsOfUseUrl: String = "https://help.example/hc/articles/210129326",
        override val privacyPolicyUrl: String = "https://help.example/hc/articles/210129366",
        override val price: String,
        override val recurrence: BillingCycle?,
        override val planType: PlanType,
        val planUnlocksCount: Int,
        val trialType: TrialType
) : PlanOffer()
