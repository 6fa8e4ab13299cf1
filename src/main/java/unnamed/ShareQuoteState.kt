package unnamed

/**
 * Outcome of looking up where a shared quote leads: found, nothing to do, or failed.
 */
enum class ShareQuoteState {
    Found,
    Ignored,
    Failed,
}
