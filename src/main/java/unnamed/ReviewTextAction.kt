package unnamed

/**
 * What the end-of-reading review offers to do with the review text: write one (no text yet) or
 * edit the one the user wrote (ContentStateBuilder picks by whether the text is blank). Constants
 * as the callers name them.
 */
enum class ReviewTextAction {
    CREATE_REVIEW_TEXT,
    UPDATE_REVIEW_TEXT
}
