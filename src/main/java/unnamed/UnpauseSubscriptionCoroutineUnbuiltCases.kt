/*
 * Runs one suspend body chosen by kind, each casting target to the type that body needs and then
 * working on it. Kind 0 and the else branch show a prompt by setting its visible flag and park the
 * coroutine, leaving the continuation on the controller so that answering the prompt resumes it.
 * Kind 2 returns the reader key from the account repository, and kinds 1 and 6 run the task or
 * call they were given. Kind 4 checks that the subscription is paused before it navigates to the
 * unpause screen. Kind 7 reports the current text selection.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Kept out of every build: the kinds of UnpauseSubscriptionCoroutine
 * (unnamed/UnpauseSubscriptionCoroutine.kt) that no file constructs, moved here word for word: 0, 1, 2, 4,
 * 6, 7 and the else branch. The tree builds only kind 3 (DeeplinkNavigationCoroutine7).
 */
class UnpauseSubscriptionCoroutineUnbuiltCases(
    private val target: Any,
    private val kind: Int
) : suspend () -> Any? {

    /**
     * The target must be the type the kind expects, or the cast throws ClassCastException before
     * any work is done.
     */
    override suspend fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val controller = target as ConfirmationController
                // Shows the prompt and parks until it is answered.
                suspendCancellableCoroutine<Unit> { continuation ->
                    controller.visible.value = true
                    // The stored continuation is the only way back: until the prompt's answer
                    // resumes it, or the coroutine is cancelled, this call stays suspended.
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
            4 -> {
                val handler = target as UnpauseDeeplinkHandler
                val paymentOrderInfo = (handler.accountRepository as DefaultAccountRepository).featureSetting()
                // The unpause link only goes on when featureSetting gives an order whose status is
                // PAUSED or PAUSED_TRIALING. For example, a null result or an ACTIVE status throws
                // InvalidDeeplinkException, and navigation never happens.
                if (paymentOrderInfo == null
                    || !listOf(SubscriptionStatus.PAUSED, SubscriptionStatus.PAUSED_TRIALING).contains(paymentOrderInfo.status)
                ) {
                    throw InvalidDeeplinkException("Invalid order state for unpause: $paymentOrderInfo", null, null)
                }
                (handler.navigator as Navigator).navigate(NavigationDestinations.UnpauseSubscription)
            }
            // Kind 5 (DataStore's SharedPreferencesMigration clean-up of migrated keys) was moved to the
            // library twin UnpauseSubscriptionCoroutineLibraryCases.kt.
            6 -> {
                (target as PendingCall).invoke()
            }
            7 -> {
                val controller = target as SelectionController
                controller.prepareSelection()
                // The result is a pair of the selected text and its range, or null when there is
                // no selection.
                val selection = SelectionController.currentSelection(controller)
                if (selection != null) {
                    val text = selection.first
                    val range = selection.second
                    val tracker = controller.tracker
                    if (tracker != null) {
                        // Only non-empty, non-collapsed selections are tracked.
                        if (text.isNotEmpty() && !range.collapsed) {
                            val event = SelectionEvent(range, null, tracker, text)
                            // The track call runs on the tracker's own dispatcher, and this
                            // coroutine waits for it to finish before it marks the selection as
                            // reported.
                            withContext(tracker.dispatcher) {
                                tracker.track(event)
                            }
                        }
                    }
                }
                // The flag is set on every path, including a null selection, a missing tracker or
                // empty text.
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
