package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A coroutine body the files launch with a kind and the objects it works on. Kind 9
 * (CancelPaymentViewModel.handleAction): the cancel-subscription web view failed to load a page
 * ([first] the PageLoadError, [second] the view model): the failure is logged, unless it has no
 * message or its code is -2, as the update-payment web view logs it (MultiTaskContinuation case 2),
 * then the error message is shown and the screen goes back (PaymentErrorCoroutine 1). Kind 23: see
 * below.
 */
class SuspendLambdaSwitch(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val error = first as PageLoadError
                val viewModel = second as CancelPaymentViewModel
                if (error.errorMessage != null && error.errorCode != -2) {
                    viewModel.logger.logError(
                        null,
                        "CancellPaymentWebViewFragmentViewModel",
                        "Cancel Payment WebView Error - ${error.errorCode} - ${error.errorMessage}",
                    )
                }
                PaymentErrorCoroutine(viewModel, 1).invoke(scope)
            }
            // Kind 23 (TypedHolder3.addToCollections): [second] (a SwitchLambda3) runs on [first],
            // the collections repository.
            23 -> (second as SwitchLambda3).invoke(first as CollectionRepository)
            // The other kinds the files build (DualLaunchLambda 8, CaseToViewCoroutine 18) come with
            // their jobs.
            else -> ErrorReporter.unreachable()
        }
    }
}
