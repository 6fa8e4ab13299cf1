package unnamed

/**
 * Account events that shape a title's paywall and upsell (PaywallStateResolver's entry points and
 * event sets, CaseRunner's partial-access flags): a paused plan to unpause, a payment method to
 * update, a pending move to the v2 plans, an upsell.
 */
@Suppress("EnumEntryName")
enum class SubscriptionEvent {
    unpause,
    payment_update,
    transition_to_v2,
    upsell,
}
