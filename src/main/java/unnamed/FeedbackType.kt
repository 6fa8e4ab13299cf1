package unnamed

/**
 * The feedback a user gave on a document; the confirmation message shows a text for each and can
 * undo it.
 */
enum class FeedbackType {
    MORE_LIKE_THIS,
    DONT_SHOW_AGAIN,
    MARK_FINISHED,
    MARK_UNFINISHED
}
