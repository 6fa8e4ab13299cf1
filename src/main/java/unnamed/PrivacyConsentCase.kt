package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/**
 * The privacy-policy consent cases of PrivacyPolicyViewModel, chosen by [caseIndex]:
 * 0 opts the user in (CaseToExplicitOptInPrivacyPolicy, request Unit), any other index dismisses
 * the notification named by a [DismissNotificationRequest] (CaseToDismissPrivacyPolicyNotificationType).
 * Both post the consent requests of [ApiRequests]; a failed call throws [ApiException], which
 * [BaseUseCase] logs and answers with [fallbackResult].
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
            post(ApiRequests.PrivacyPolicyConsentOptIn.create())
            return Unit
        }
        // Only the two notification kinds the server knows have a dismiss call; UNKNOWN sends none.
        when ((request as DismissNotificationRequest).type) {
            PrivacyNotificationType.EXPLICIT -> post(ApiRequests.PrivacyPolicyConsentDismissExplicit.create())
            PrivacyNotificationType.IMPLICIT -> post(ApiRequests.PrivacyPolicyConsentDismissImplicit.create())
            PrivacyNotificationType.UNKNOWN -> {}
        }
        return Unit
    }

    private fun <T> post(request: ApiRequests.Request<T>) {
        val result = ApiClient.post(request).execute()
        if (!result.isSuccess) {
            throw ApiException(result.failure)
        }
    }
}
