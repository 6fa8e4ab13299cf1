package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The update-payment web view's success task (kind 13), launched in the view model's scope when the
 * page's CheckoutJsBridge reports the payment method updated: the web view screen is done, so it
 * goes back in history through [UpdatePaymentWebViewFragmentViewModel.caseToNavigateSimpleDestination]
 * (the same back navigation the error task, MultiTaskContinuation kind 2, ends with).
 */
class RetryPaymentTask(
    @JvmField val viewModel: UpdatePaymentWebViewFragmentViewModel,
    @JvmField val completion: Continuation<Unit>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.caseToNavigateSimpleDestination.run(ReturnBackInHistory)
    }
}
