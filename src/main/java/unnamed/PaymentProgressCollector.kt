/*
 * Feeds the cancel-payment web view's progress state into a progress bar. observeLifecycle hands
 * collectState to LifecycleCoroutines.launchOnLifecycle with the fragment's view lifecycle owner.
 */
package unnamed

import android.widget.ProgressBar
import com.solvirel.presentation.account.CancellPaymentWebViewFragment

class PaymentProgressCollector(
    private val fragment: CancellPaymentWebViewFragment,
    private val bar: ProgressBar,
) {
    suspend fun collectState() {
        (fragment.viewModel.progressState.flow as ValueFlow).collect(ViewStateCollector(2, bar))
    }

    suspend fun observeLifecycle() {
        LifecycleCoroutines.launchOnLifecycle(fragment.viewLifecycleOwner) {
            collectState()
        }
    }
}
