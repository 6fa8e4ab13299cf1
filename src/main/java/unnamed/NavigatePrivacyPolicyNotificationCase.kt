package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.PrivacyPolicyConsentStatus
import com.solvirel.domain.entities.NavigationDestinations

/**
 * CaseToNavigatePrivacyPolicyNotification (HomeViewModel): asks the server for the privacy policy
 * consent status (ApiRequests.PrivacyPolicyConsent) and, when it has a consent prompt pending, opens
 * the PrivacyPolicyNotification of the prompt's type (consent_prompt_type "explicit" / "implicit",
 * else UNKNOWN). A failed call throws [ApiException], which [BaseUseCase] logs and answers with
 * NOT_SHOWN.
 */
class NavigatePrivacyPolicyNotificationCase(
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName: String = "CaseToNavigatePrivacyPolicyNotification"

    override val fallbackResult: Any? = PrivacyPolicyNotificationResult.NOT_SHOWN

    override suspend fun handleRequest(request: Any?): Any? {
        val result = ApiClient.get(ApiRequests.PrivacyPolicyConsent.create()).execute()
        if (!result.isSuccess) {
            throw ApiException(result.failure)
        }
        val status: PrivacyPolicyConsentStatus? = result.data
        if (status?.consentPrompt != true) {
            return PrivacyPolicyNotificationResult.NOT_SHOWN
        }
        val type = when (status.consentPromptType) {
            PrivacyPolicyConsentStatus.CONSENT_PROMPT_TYPE_EXPLICIT -> PrivacyNotificationType.EXPLICIT
            PrivacyPolicyConsentStatus.CONSENT_PROMPT_TYPE_IMPLICIT -> PrivacyNotificationType.IMPLICIT
            else -> PrivacyNotificationType.UNKNOWN
        }
        return if (navigator.navigate(NavigationDestinations.PrivacyPolicyNotification(type))) {
            PrivacyPolicyNotificationResult.SHOWN
        } else {
            PrivacyPolicyNotificationResult.NOT_SHOWN
        }
    }
}
