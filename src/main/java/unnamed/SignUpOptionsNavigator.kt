package unnamed

import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner

internal class SignUpOptionsNavigator(
    private val repository: AccountRepository,
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker5,
    private val sessionManager: CaseHandler,
    logger: Logger
) : BaseUseCase(logger) {
    private val caseName = "CaseToNavigateSignUpOptionsImpl"
    override val fallbackResult: MarkerInstances = MarkerInstances.THIRD_INSTANCE

    override val useCaseName get() = caseName
    override suspend fun handleRequest(request: Any?): Any? = run(request as SignUpOptionsParams)

    suspend fun run(params: SignUpOptionsParams): MarkerInstances {
        var navDest = MarkerInstances.THIRD_INSTANCE
        try {
            // Null fields leave the stored repository values unchanged.
            params.action?.let { data -> repository.accountFlowAction = data }
            params.analyticsData?.let { data -> repository.accountFlowAnalyticsData = data }

            // Showing the spinner is best effort; a failure here does not stop the flow
            runCatching {
                val locId = repository.getLocalizedString("LOADING")
                navigator.navigate(LoadingSpinner(locId))
            }
            // A result of another type throws ClassCastException, which this catch does not
            // handle.
            // The Auth0 sign-up is CaseHandler's third-party login (CaseToLoginThirdPartyImpl) in
            // sign-up mode; its canceled result is the sign-up skipped.
            val signUpResult = sessionManager.run(ThirdPartyAuthRequest(AuthMode.SIGNUP)) as ThirdPartyAuthResult
            analytics.logEvent("SIGN_UP_PAGE_OPENED")
            navDest = when (signUpResult) {
                ThirdPartyAuthResult.SUCCESS -> MarkerInstances.FIRST_INSTANCE
                // Skipping keeps the default THIRD_INSTANCE, the same value returned after a
                // RecoverableException.
                ThirdPartyAuthResult.CANCELED -> navDest
                ThirdPartyAuthResult.FAILED -> MarkerInstances.SECOND_INSTANCE
            }
        } catch (e: ApiException) {
            // Falls back to the default destination
        } finally {
            // Runs on every exit, including a thrown exception or a failed show, so the spinner
            // never stays up; failures to hide are ignored too.
            runCatching { navigator.navigate(HideLoadingSpinner) }
        }
        return navDest
    }
}
