/*
 * Coroutine body that picks one navigation use case by op: 0 goes to a fixed simple destination, 1
 * to the privacy policy, and any other value to the terms of service.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope

class LegalNavigationAction(
    private val legalNavigationOwner: LegalNavigationOwner,
    private val op: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (op) {
            0 -> legalNavigationOwner.caseToNavigateSimpleDestination.run(
                NavigationDestinations.ZendeskWebView
            )
            1 -> legalNavigationOwner.caseToNavigatePrivacyPolicy.run(Unit)
            else -> legalNavigationOwner.caseToNavigateTermsOfService.run(Unit)
        }
    }
}
