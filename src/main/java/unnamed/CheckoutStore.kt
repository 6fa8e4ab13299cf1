package unnamed

/**
 * Where a payment plan is checked out, with the checkout_store value the API sends
 * (PaymentPlan.CHECKOUT_STORE_WEB, PaymentPlan.CHECKOUT_STORE_GOOGLE_PLAY; APPLE, which AudioPlayerSink's plan
 * change names, with the API's value for Apple billing, BillMethod.APPLE). UNKNOWN stands for any
 * other value.
 */
enum class CheckoutStore(val value: String) {
    WEB("web"),
    GOOGLE_PLAY("google_play"),
    APPLE("apple"),
    UNKNOWN("unknown"),
}
