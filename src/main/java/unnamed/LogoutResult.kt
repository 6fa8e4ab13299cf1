package unnamed

/** Outcome of signing the user out. */
enum class LogoutResult {
    SUCCESS,
    FAILURE,
}
