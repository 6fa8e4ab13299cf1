package unnamed

/** Outcome of AccountUpsellCase: the account flow was opened, or not (its fallback result). */
enum class FallbackResult {
    SUCCESS,
    FAILURE,
}
