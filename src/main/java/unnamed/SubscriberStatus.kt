package unnamed

/**
 * Whether the promo info proves the user is not a subscriber; any state that does not is UNKNOWN.
 */
enum class SubscriberStatus {
    NON_SUBSCRIBER,
    UNKNOWN,
}
