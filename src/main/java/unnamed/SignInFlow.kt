/*
 * Runs a third-party sign-in while a loading spinner is shown and maps the login outcome to a
 * SignInResult. runSignInFlow records the sign-up type, requests the spinner, calls the login
 * repository, tracks an analytics event and, in a finally block, always requests that the spinner
 * be hidden.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations

class SignInFlow(
    private val loadingSpinnerHost: LoadingSpinnerHost,
    private val spinnerChannel: ChannelProducer,
    private val loginRepository: LoginRepository,
    private val analyticsTracker: AnalyticsTracker,
) {

    suspend fun runSignInFlow(
        signInSource: SignInSource?,
        loginSignUpType: LoginSignUpType?,
    ): SignInResult {
        // Starting at CANCELLED means a LoginCancelledException caught below returns CANCELLED.
        var result = SignInResult.CANCELLED
        try {
            loginSignUpType?.let { loadingSpinnerHost.setLastFeatureIntro(it) }
            // A spinner that fails to show does not stop the sign-in
            runCatching {
                val loadingMessage = loadingSpinnerHost.getLocalizedString("LOADING")
                spinnerChannel.send(NavigationDestinations.LoadingSpinner(loadingMessage))
            }
            val loginResult = loginRepository.loginWithThirdParty(ThirdPartyLoginRequest(LoginProvider.LOGIN))
            // Tracked only once the login call has returned, whatever its outcome.
            analyticsTracker.trackEventByPlan("SIGN_IN_PAGE_OPENED", null)
            result = when (loginResult) {
                LoginResult.Success -> SignInResult.SUCCESS
                LoginResult.Cancelled -> SignInResult.CANCELLED
                LoginResult.Failure -> SignInResult.FAILURE
            }
        } catch (e: LoginCancelledException) {
            // Cancelling keeps the default result
        } finally {
            // runCatching keeps a failed hide request from replacing the result or an exception
            // already in flight.
            runCatching { spinnerChannel.send(NavigationDestinations.HideLoadingSpinner) }
        }
        return result
    }
}
