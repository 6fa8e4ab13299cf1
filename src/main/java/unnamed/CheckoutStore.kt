package unnamed

/**
 * Where a payment plan is checked out, with the checkout_store value the API sends
 * (PaymentPlan.CHECKOUT_STORE_WEB, PaymentPlan.CHECKOUT_STORE_GOOGLE_PLAY). UNKNOWN stands for any
 * other value.
 */
enum class CheckoutStore(val value: String) {
    WEB("web"),
    GOOGLE_PLAY("google_play"),
    UNKNOWN("unknown"),
}
