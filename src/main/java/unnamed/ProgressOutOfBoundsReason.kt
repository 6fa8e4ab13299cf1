package unnamed

/**
 * Why reading progress fell outside what the user may read; the dialog picks its text by this, and
 * the bundle carries it by [name].
 */
enum class ProgressOutOfBoundsReason {
    NormalBounds,
    Expired,
    ExpirationDateUnavailable,
    NotAPlusMember,
    WillExceedUnlockLimit,
    NoUnlocksRemaining,
    Unknown
}
