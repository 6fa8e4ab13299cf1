package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.domain.entities.NavigationDestinations

/**
 * The privacy-policy consent cases of PrivacyPolicyViewModel, chosen by [caseIndex]:
 * 0 opts the user in (CaseToExplicitOptInPrivacyPolicy, request Unit), any other index dismisses
 * the notification named by a [DismissNotificationRequest] (CaseToDismissPrivacyPolicyNotificationType).
 * Both post the consent requests of [ApiRequests], log the drawer's dismissal and close the notice's drawer
 * (CloseGenericDrawer); an opt-in the server refuses shows the opt-in error first (PrivacyPolicyNotificationOptInError),
 * a refused dismissal closes nothing.
 */
class PrivacyConsentCase(
    logger: Logger,
    private val caseIndex: Int,
) : BaseUseCase(logger) {

    override val fallbackResult: Any? = null

    override val useCaseName: String =
        if (caseIndex == 0) "CaseToExplicitOptInPrivacyPolicy" else "CaseToDismissPrivacyPolicyNotificationType"

    override suspend fun handleRequest(request: Any?): Any? {
        if (caseIndex == 0) {
            try {
                post(ApiRequests.PrivacyPolicyConsentOptIn.create())
                logDismissed(true, "explicit")
            } catch (e: ApiException) {
                navigator.navigate(NavigationDestinations.PrivacyPolicyNotificationOptInError)
            }
            navigator.navigate(NavigationDestinations.CloseGenericDrawer)
            return Unit
        }
        // Only the two notification kinds the server knows have a dismiss call; UNKNOWN sends none.
        val dismissal = request as DismissNotificationRequest
        when (dismissal.type) {
            PrivacyNotificationType.EXPLICIT -> post(ApiRequests.PrivacyPolicyConsentDismissExplicit.create())
            PrivacyNotificationType.IMPLICIT -> post(ApiRequests.PrivacyPolicyConsentDismissImplicit.create())
            PrivacyNotificationType.UNKNOWN -> {}
        }
        logDismissed(dismissal.accepted, dismissal.type.name.lowercase())
        navigator.navigate(NavigationDestinations.CloseGenericDrawer)
        return Unit
    }

    private val navigator: Navigator
        get() = AppContainer.component.navigatorProvider.get() as Navigator

    private fun logDismissed(consentGiven: Boolean, consentType: String) =
        AnalyticsEventHub.logEventWithParams(
            "PRIVACY_POLICY_DRAWER_DISMISSED", mapOf("consent_given" to consentGiven, "consent_type" to consentType)
        )

    private fun <T> post(request: ApiRequests.Request<T>) {
        val result = ApiClient.post(request).execute()
        if (!result.isSuccess) {
            throw ApiException(result.failure)
        }
    }
}
