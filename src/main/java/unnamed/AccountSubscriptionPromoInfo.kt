/*
 * Groups an account's subscription promo state, subscriber status, free trial, optional price,
 * eligible and convertible plans, resubscribe reason and plan type.
 */
package unnamed

data class AccountSubscriptionPromoInfo(
    val promoState: SubscriptionPromoState,
    val subscriberState: SubscriberStatus,
    val freeTrial: TrialPlan,
    val price: Money?,
    val eligiblePlans: ArrayList<PaymentPlanEntity>,
    val convertiblePlans: ArrayList<PaymentPlanEntity>,
    val resubscribeReason: String?,
    val readFreePromoExpirationDate: Int,
    val planType: PlanType,
)
