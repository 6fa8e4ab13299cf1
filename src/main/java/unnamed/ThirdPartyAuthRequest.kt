package unnamed

/**
 * The request of the third-party sign-in case (CaseHandler case 3, CaseToLoginThirdPartyImpl):
 * which Auth0 page to open.
 */
data class ThirdPartyAuthRequest(val type: AuthMode)
