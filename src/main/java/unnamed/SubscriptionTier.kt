package unnamed

/**
 * The subscription tier a user or a destination is gated on.
 */
enum class SubscriptionTier {
    PREMIUM
}
