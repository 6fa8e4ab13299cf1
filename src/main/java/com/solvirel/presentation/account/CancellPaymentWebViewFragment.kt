/*
 * Shows a full-screen container with a centred progress bar and hands both to two collectors that
 * run in the view's lifecycle scope, then asks the view model to load the cancel page. The
 * collectors are launched before LoadPageAction is sent, and both are cancelled when the
 * fragment's view is destroyed. Once the view exists, its top padding tracks the status bar inset.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import kotlinx.coroutines.launch
import unnamed.CancelPaymentObserver
import unnamed.CancelPaymentViewModel
import unnamed.PaymentProgressCollector
import unnamed.PageLoadEvent
import unnamed.ViewModelLazyProvider
import androidx.lifecycle.lifecycleScope

class CancellPaymentWebViewFragment : Fragment() {

    val viewModel: CancelPaymentViewModel by ViewModelLazyProvider(CancelPaymentViewModel::class)
    lateinit var webView: CancelPaymentWebView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar is hidden only when the host activity is a SolvirelActionBarActivity. Other
        // hosts keep their own bar.
        with(activity) {
            if (this is SolvirelActionBarActivity) {
                hideAppBar()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Top padding is replaced, not added to, on each inset pass; the insets are returned
            // unconsumed so children still receive them.
            v.updatePadding(top = top)
            insets
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val containerLayout = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // WRAP_CONTENT with CENTER gravity keeps the spinner in the middle of the full-size
        // container.
        val progressBar = ProgressBar(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }

        val stateObserver = CancelPaymentObserver(this, containerLayout, progressBar)
        // Calls the observer's invoke operator with the launched coroutine's scope.
        viewLifecycleOwner.lifecycleScope.launch { stateObserver(this) }
        val progressCollector = PaymentProgressCollector(this, progressBar)
        viewLifecycleOwner.lifecycleScope.launch { progressCollector.observeLifecycle() }
        viewModel.handleAction(PageLoadEvent.LoadPageAction)
        return containerLayout
    }

}
