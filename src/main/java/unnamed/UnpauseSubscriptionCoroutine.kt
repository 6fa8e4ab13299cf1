package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// One suspend block per kind; `target` is the object that block works on.
class UnpauseSubscriptionCoroutine(
    private val target: Any,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * The cast for each kind must match the target's real type. A mismatch throws
     * ClassCastException, and any kind above 7 falls through to PromptController.
     */
    override suspend fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 1, 2, 4, 6, 7 and the else branch are built by no file (DeeplinkNavigationCoroutine7 builds
            // kind 3): moved word for word to the kept-out UnpauseSubscriptionCoroutineUnbuiltCases.kt.
            3 -> {
                val handler = target as AccountDeeplinkHandler
                val paymentOrderInfo = (handler.accountRepository as DefaultAccountRepository).featureSetting()
                // A null order is rejected, and so is any order that is not canceled or
                // canceled-trialing, or is not renewable.
                if (paymentOrderInfo == null
                    || !listOf(SubscriptionStatus.CANCELED, SubscriptionStatus.CANCELED_TRIALING).contains(paymentOrderInfo.status)
                    || !paymentOrderInfo.isRenewable
                ) {
                    throw InvalidDeeplinkException("Invalid order state for unpause: $paymentOrderInfo", null, null)
                }
                (handler.navigator as Navigator).navigate(NavigationDestinations.RenewSubscription)
            }
            // The else branch (PromptController's prompt) moved with the others.
            else -> Unit
        }
    }
}
