package unnamed

/** The access restriction a thumbnail shows as a badge. */
enum class RestrictionType {
    NONE,
    UNAVAILABLE,
    SAMPLE_AVAILABLE_ONLY,
    EXPIRING,
    AVAILABLE_SOON
}
