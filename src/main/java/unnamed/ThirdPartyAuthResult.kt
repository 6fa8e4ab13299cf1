package unnamed

/** Outcome of signing in through a third party (Auth0 web sign-in). */
enum class ThirdPartyAuthResult {
    SUCCESS,
    CANCELED,
    FAILED,
}
