package unnamed

/**
 * Which plan feature a [FeatureItem] shows. The web checkout variants of a feature share its type.
 */
enum class FeatureType {
    PREMIUM_TITLES,
    UNLIMITED_ACCESS,
    EBOOKS_AND_AUDIOBOOKS,
    PERSONALIZED_RECS,
    COMPLIMENTARY_ACCESS,
    MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS,
    MANUAL_TRANSITION_UNLIMITED_TITLES,
}
