package unnamed

/** Outcome of sharing a document. */
enum class ShareResult {
    SUCCESS,
    FAILURE,
}
