package unnamed

/**
 * Tier of a subscription plan: the legacy single plan, the Standard and Plus plans, and their
 * second-version (plans v2) counterparts.
 */
enum class PlanTier {
    LEGACY,
    STANDARD,
    PLUS,
    STANDARD_V2,
    PLUS_V2,
}
