package unnamed

/**
 * Which Auth0 web page a third-party auth request opens (AuthRepository.login's screen hint:
 * login, signup; a password reset opens the login page). CaseHandler.loginThirdParty reads the
 * constants by ordinal, so their order is LOGIN, SIGNUP, REQUEST_RESET_PASSWORD.
 */
enum class AuthMode {
    LOGIN,
    SIGNUP,
    REQUEST_RESET_PASSWORD,
}
