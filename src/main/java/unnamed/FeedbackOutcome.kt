package unnamed

/** Outcome of undoing a document feedback (ContinuationOwner2.undoFeedback). */
enum class FeedbackOutcome {
    UNDONE,
    FAILED,
}
