package unnamed

/** Outcome of a subscribe request: done, waiting for the user's confirmation, or failed. */
enum class SubscribeState {
    OK,
    CONFIRMATION,
    FAILED,
}
