package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.presentation.quickview.QuickViewFragment
import kotlinx.coroutines.launch

/**
 * The quick view's document feedback menu items. DocumentFeedbackMenu reports its items through
 * the LifecycleListener calls (DialogButtonClickListener): more like this is onStop, don't show
 * again onDestroy, mark as finished onStart, mark as unfinished onResume, report an issue onPause.
 * Each goes to the quick view's view model; the menu has already dismissed itself.
 */
class QuickViewMenuListener(val fragment: QuickViewFragment) : LifecycleListener {
    private val viewModel get() = fragment.viewModel

    override fun onStop() {
        viewModel.viewModelScope.launch { viewModel.onMoreLikeThisClicked() }
    }

    override fun onDestroy() {
        viewModel.viewModelScope.launch { viewModel.onDontShowAgainClicked() }
    }

    override fun onStart() {
        viewModel.viewModelScope.launch { viewModel.onMarkAsFinishedClicked() }
    }

    override fun onResume() {
        viewModel.viewModelScope.launch { viewModel.onMarkAsUnfinishedClicked() }
    }

    override fun onPause() {
        viewModel.viewModelScope.launch { viewModel.onReportIssueClicked() }
    }
}
