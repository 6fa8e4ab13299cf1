package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The dunning dialog's update step (MultiRoleHelper kind 4, button 801): runs the payment-info case
 * of the dialog's view model (StopAlternateSampleCase kind 1, CaseToNavigatePaymentInfo), which
 * opens the place where the user updates the payment method, or the FAQ article or an error alert
 * when that can't be done. Kind 12 is the only kind any file builds; the continuation is unused.
 */
class PaymentUpdateTask(
    private val viewModel: PreferencesViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stopAlternateSampleCase.run(false)
    }
}
