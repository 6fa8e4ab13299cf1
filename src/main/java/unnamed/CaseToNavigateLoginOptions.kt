package unnamed

import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner

/**
 * The login options case (AccountFlowViewModel.signInFlow, NavigationCoroutine's
 * caseToNavigateLoginOptions): the sign-in counterpart of SignUpOptionsNavigator. Stores the account
 * flow's action and analytics data, shows the spinner, runs the Auth0 login (CaseHandler's
 * CaseToLoginThirdPartyImpl) and answers FIRST when signed in, THIRD (the default, as in the
 * sign-up twin and SignInFlow, built by no file, another form of this case, whose default is
 * CANCELLED) when the user closed the login page or it failed.
 */
class CaseToNavigateLoginOptions(
    private val repository: AccountRepository,
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker5,
    private val sessionManager: CaseHandler,
    logger: Logger
) : BaseUseCase(logger) {
    override val fallbackResult: ConstantsHolder2 = ConstantsHolder2.THIRD

    override val useCaseName get() = "CaseToNavigateLoginOptionsImpl"

    override suspend fun handleRequest(request: Any?): Any? =
        (request as SignUpOptionsParams).let { runSignInFlow(it.action, it.analyticsData) }

    suspend fun runSignInFlow(action: AccountFlowAction?, analyticsData: AccountFlowAnalyticsData?): ConstantsHolder2 {
        var navDest = ConstantsHolder2.THIRD
        try {
            // Null values leave the stored ones unchanged.
            action?.let { repository.accountFlowAction = it }
            analyticsData?.let { repository.accountFlowAnalyticsData = it }

            // A spinner that fails to show does not stop the sign-in.
            runCatching { navigator.navigate(LoadingSpinner(repository.getLocalizedString("LOADING"))) }
            val loginResult = sessionManager.run(ThirdPartyAuthRequest(AuthMode.LOGIN)) as ThirdPartyAuthResult
            analytics.logEvent("SIGN_IN_PAGE_OPENED")
            navDest = when (loginResult) {
                ThirdPartyAuthResult.SUCCESS -> ConstantsHolder2.FIRST
                // Closing the login page keeps the default, as the sign-up twin's skipped sign-up.
                ThirdPartyAuthResult.CANCELED -> navDest
                ThirdPartyAuthResult.FAILED -> navDest
            }
        } catch (e: ApiException) {
            // Falls back to the default destination
        } finally {
            // The spinner never stays up; a failure to hide it is ignored.
            runCatching { navigator.navigate(HideLoadingSpinner) }
        }
        return navDest
    }
}
