package unnamed

/**
 * The account's subscription promo state as the app uses it; [value] is the server string
 * (UserAccountInfo.PromoState's string form). Callers branch on the ordinal (read-free, resubscribe,
 * none, then the rest), so keep this order.
 */
enum class SubscriptionPromoState(val value: String) {
    CONVERT_FREE("convert_free"),
    RESUBSCRIBE("resubscribe"),
    NONE("none"),
    GENERIC_UPSELL("generic_upsell"),
    SUBSCRIPTION_PAUSED("subscription_paused"),
    RENEW("renew"),
}
