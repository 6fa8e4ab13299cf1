package unnamed

/**
 * Thrown by AuthRepository.login when the user closes the Auth0 page ("a0.authentication_canceled");
 * CaseHandler.loginThirdParty tells it apart from other failures and records no error for it.
 */
object AuthCanceledException : ApiException(null, null, null) {
    private fun readResolve(): Any = AuthCanceledException
}
