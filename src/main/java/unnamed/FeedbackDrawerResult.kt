package unnamed

/**
 * Outcome of offering the document feedback educational drawer: shown, not shown (navigation
 * refused it), or nothing to show (no tagged message for the user).
 */
enum class FeedbackDrawerResult {
    Shown,
    NotShown,
    NothingToShow,
}
