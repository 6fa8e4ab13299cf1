package unnamed

/**
 * The subscription tier a member or a title belongs to: the Premium brand tier, or the Plus or
 * Unlimited catalog tiers.
 */
enum class MembershipTier {
    PREMIUM,
    PLUS,
    UNLIMITED
}
