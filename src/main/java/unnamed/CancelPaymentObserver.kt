package unnamed

import android.widget.FrameLayout
import android.widget.ProgressBar
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class CancelPaymentObserver(
    val fragment: CancellPaymentWebViewFragment,
    val layout: FrameLayout,
    val progressBar: ProgressBar,
) {

    // Collects the view model state into the web view container and progress bar
    // for as long as the fragment's view lifecycle allows it.
    suspend operator fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.runWithViewLifecycle {
            // Consecutive states with the same StateKeySelector key are dropped, so the collector
            // only runs when that key changes, not on every emission.
            fragment.viewModel.authState
                .distinctUntilChangedBy(StateKeySelector(10))
                .collect(WebViewStateCollector(fragment, layout, progressBar, 2))
        }
    }
}
