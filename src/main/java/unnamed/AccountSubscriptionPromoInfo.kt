package unnamed

/**
 * The plan lists are mutable ArrayLists, so changing them also changes equals and hashCode.
 */
data class AccountSubscriptionPromoInfo(
    val promoState: Sink2,
    val subscriberState: SubscriberStatus,
    val freeTrial: TrialPlan,
    val price: Money?,
    val eligiblePlans: ArrayList<String>,
    val convertiblePlans: ArrayList<String>,
    val resubscribeReason: String?,
    val readFreePromoExpirationDate: Int,
    val planType: PlanType,
)
