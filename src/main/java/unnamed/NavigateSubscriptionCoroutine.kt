/*
 * Picks one subscription navigation use case by an integer index and runs it through SuspendCaller
 * with fixed home-page inputs.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * Runs one of the subscription navigation use cases of [navigator], selected by [caseIndex].
 */
class NavigateSubscriptionCoroutine(
    private val navigator: SubscriptionNavigator,
    private val caseIndex: Int = 1
) {

    suspend fun invokeCase() {
        // The index defaults to 1, and any value outside 0 to 2, including negatives, reaches the
        // update-payment-info case.
        when (caseIndex) {
            0 -> {
                val input = InputDescriptor(AnalyticsPage.HOME_PAGE, AnalyticsElement.BUTTON)
                SuspendCaller.callSuspend(navigator.caseToNavigateRenewSubscription, input)
            }
            1 -> {
                // The account flow modal destination is built for the home screen.
                val destination = NavigationDestinations.AccountFlowModal(AppScreen.HOME)
                SuspendCaller.callSuspend(navigator.caseToNavigateSimpleDestination, destination)
            }
            2 -> {
                val input = UnpauseSubscriptionInput(AnalyticsPage.HOME_PAGE, AnalyticsElement.BUTTON)
                SuspendCaller.callSuspend(navigator.caseToNavigateUnpauseSubscription, input)
            }
            else -> {
                SuspendCaller.callSuspend(navigator.caseToNavigateUpdatePaymentInfo, true)
            }
        }
    }
}
