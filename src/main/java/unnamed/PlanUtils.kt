package unnamed

/** What the subscription flow asks of a plan. */
object PlanUtils {
    /**
     * A plan of the current plan line (the "_v2" plans the server offers: Standard, Plus, Deluxe), whose new
     * subscribers go on to the notification opt-in and onboarding (SubscriptionUtils.onSubscriptionSuccess).
     */
    @JvmStatic
    fun isEligiblePlan(plan: PaymentPlanEntity): Boolean =
        plan.planType == PlanType.STANDARD_V2 || plan.planType == PlanType.PLUS_V2 || plan.planType == PlanType.DELUXE_V2
}
