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
            0 -> {
                val controller = target as ConfirmationController
                // Shows the prompt and parks until it is answered.
                suspendCancellableCoroutine<Unit> { continuation ->
                    controller.visible.value = true
                    // The continuation is stored so that whoever answers the prompt can resume it.
                    // Until then, invoke stays suspended.
                    controller.continuation = continuation
                }
                Unit
            }
            1 -> {
                (target as SuspendingTask).execute()
                Unit
            }
            2 -> {
                val handler = target as AccountDeeplinkHandler
                (handler.accountRepository as DefaultAccountRepository).getReaderKey()
            }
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
            // Unpause accepts only paused or paused-trialing orders. Unlike renewal, it does not
            // check isRenewable.
            4 -> {
                val handler = target as UnpauseDeeplinkHandler
                val paymentOrderInfo = (handler.accountRepository as DefaultAccountRepository).featureSetting()
                if (paymentOrderInfo == null
                    || !listOf(SubscriptionStatus.PAUSED, SubscriptionStatus.PAUSED_TRIALING).contains(paymentOrderInfo.status)
                ) {
                    throw InvalidDeeplinkException("Invalid order state for unpause: $paymentOrderInfo", null, null)
                }
                (handler.navigator as Navigator).navigate(NavigationDestinations.UnpauseSubscription)
            }
            // Kind 5 (DataStore's SharedPreferencesMigration clean-up of migrated keys) was moved to the
            // library twin UnpauseSubscriptionCoroutineLibraryCases.kt (decision 16).
            6 -> {
                (target as PendingCall).invoke()
            }
            7 -> {
                val controller = target as SelectionController
                controller.prepareSelection()
                val selection = SelectionController.currentSelection(controller)
                if (selection != null) {
                    val text = selection.first
                    val range = selection.second
                    val tracker = controller.tracker
                    if (tracker != null) {
                        // Only non-empty, non-collapsed selections are tracked.
                        if (text.isNotEmpty() && !range.collapsed) {
                            val event = SelectionEvent(range, null, tracker, text)
                            // Tracking runs on the tracker's dispatcher, and invoke resumes on the
                            // caller's context afterwards.
                            withContext(tracker.dispatcher) {
                                tracker.track(event)
                            }
                        }
                    }
                }
                // This is set whether or not an event was tracked.
                controller.isSelectionReported = true
                Unit
            }
            else -> {
                val controller = target as PromptController
                suspendCancellableCoroutine<Unit> { continuation ->
                    controller.state.visible.value = true
                    controller.continuation = continuation
                }
                Unit
            }
        }
    }
}
