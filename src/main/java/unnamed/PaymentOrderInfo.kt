package unnamed

/**
 * The user's current payment order as the account screens use it (AccountMapper.mapPaymentOrder
 * builds it from the API's PaymentOrder): [orderState] and [orderType] say where the order stands
 * and how it is billed; [nextPaymentDue] and [purchaseValidTo] are in seconds.
 */
data class PaymentOrderInfo(
    val id: Int,
    val description: String?,
    val purchaseValidTo: Long,
    val canBeRenewed: Boolean,
    val canBeCanceled: Boolean,
    val orderState: SubscriptionStatus,
    val orderType: BillMethod,
    val nextPaymentDue: Long?,
    val productHandle: String?,
    val billingPeriod: BillingPeriod?,
)
