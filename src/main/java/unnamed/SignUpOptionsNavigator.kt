package unnamed

import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner

internal class SignUpOptionsNavigator(
    private val repository: Repository,
    private val navigator: Navigator,
    private val analytics: DispatchHolder,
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
            params.action?.let { data -> repository.upgradeData = data }
            params.analyticsData?.let { data -> repository.downloadQueue2 = data }

            // Showing the spinner is best effort; a failure here does not stop the flow
            runCatching {
                val locId = repository.getLocalizedString("LOADING")
                navigator.navigate(LoadingSpinner(locId))
            }
            // A result of another type throws ClassCastException, which this catch does not
            // handle.
            val signUpResult = sessionManager(AccountFlowRequest(AccountFlowType.SIGNUP)) as SignUpResult
            analytics.logPlanEvent("SIGN_UP_PAGE_OPENED", null)
            navDest = when (signUpResult) {
                SignUpResult.SUCCESS -> MarkerInstances.FIRST_INSTANCE
                // Skipping keeps the default THIRD_INSTANCE, the same value returned after a
                // RecoverableException.
                SignUpResult.SKIPPED -> navDest
                SignUpResult.FAILED -> MarkerInstances.SECOND_INSTANCE
            }
        } catch (e: RecoverableException) {
            // Falls back to the default destination
        } finally {
            // Runs on every exit, including a thrown exception or a failed show, so the spinner
            // never stays up; failures to hide are ignored too.
            runCatching { navigator.navigate(HideLoadingSpinner) }
        }
        return navDest
    }
}
