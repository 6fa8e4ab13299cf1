package unnamed

/**
 * A feature listed on the plan pages. The _WEB_CHECKOUT entries are the copies shown when the
 * purchase goes through web checkout.
 */
enum class PlanFeature {
    PREMIUM_TITLES,
    UNLIMITED_ACCESS,
    EBOOKS_AND_AUDIOBOOKS,
    PERSONALIZED_RECS,
    COMPLIMENTARY_ACCESS,
    PREMIUM_TITLES_WEB_CHECKOUT,
    UNLIMITED_ACCESS_WEB_CHECKOUT,
    EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT,
    MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS,
    MANUAL_TRANSITION_UNLIMITED_TITLES,
}
