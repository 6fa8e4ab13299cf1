/*
 * Hosts the PaymentWebView in a full-screen frame with a centered spinner, fed by
 * WebCheckoutViewModel data and linked to Braintree's popup return flow. onCreateView builds the
 * frame, observes the view model's liveData to create the web view once, and starts
 * observeBillingFlow in the view model scope. The has_active_client preference flag is set true
 * when the bridge is created and false in onDestroyView. A return intent parked in
 * BraintreeReturnStore is handed to the bridge when the bridge is created and on each onResume.
 * Null data, a load error or a JavaScript callback pops the parent back stack.
 */
package com.solvirel.presentation.account

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.BraintreeReturnStore
import unnamed.ValueHolder4
import unnamed.ViewModelFactory
import unnamed.observeBillingFlow
import unnamed.WebCheckoutViewModel
import unnamed.WebViewData
import unnamed.WindowInsetsListener
import com.braintreepayments.api.PopupBridgeClient
import com.braintreepayments.api.PopupBridgeWebViewClient
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PaymentWebViewFragment : Fragment() {
    private val viewModel: WebCheckoutViewModel by viewModels { ViewModelFactory(0, arguments) }

    @JvmField
    var returnToAppHandler: PopupBridgeClient? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val progressBar = ProgressBar(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { it.gravity = Gravity.CENTER }
            }

            val webViewHolder = ValueHolder4(0)
            viewModel.liveData.observe(viewLifecycleOwner) { data ->
                val webViewData = data as WebViewData?
                if (webViewData == null) {
                    // Null data closes the screen instead of showing an empty page.
                    parentFragmentManager.popBackStack()
                    return@observe
                }

                // Later emissions find the value already set and leave the existing web view as it
                // is, so only the first WebViewData is loaded.
                if (webViewHolder.value == null) {
                    // Showing the page hides the spinner, while any load error or jsBridge call
                    // pops the back stack.
                    val webView = PaymentWebView(
                        requireContext(),
                        webViewData,
                        { progressBar.visibility = View.GONE },
                        { _, _ -> parentFragmentManager.popBackStack() },
                        { parentFragmentManager.popBackStack() }
                    )
                    webViewHolder.value = webView
                    // The page's Braintree popup bridge: while it is set, BraintreeReturnActivity
                    // keeps a return for it ("has_active_client"), and a return already kept is
                    // handed to it once.
                    val popupBridge = PopupBridgeClient(requireActivity(), webView, "${requireContext().packageName}.braintree",
                        PopupBridgeWebViewClient(webView.paymentWebViewClient))
                    // commit() writes synchronously, so the flag is stored before the next line
                    // runs and before any reader of this store checks it.
                    requireContext().applicationContext.getSharedPreferences("braintree_return_url_store", Context.MODE_PRIVATE)
                        .edit().putBoolean("has_active_client", true).commit()
                    // getAndSet(null) takes and clears the pending intent in one atomic step, so a
                    // return is delivered once even if onResume also checks.
                    BraintreeReturnStore.pendingReturnIntent.getAndSet(null)?.let { popupBridge.handleReturnToApp(it) }
                    returnToAppHandler = popupBridge
                    // The progress bar is added after the web view, so the FrameLayout draws it on
                    // top.
                    addView(webView)
                    addView(progressBar)
                }
            }

            val webCheckoutViewModel = viewModel
            // Launched in the view model's scope, so it runs beyond this view until the view model
            // is cleared.
            webCheckoutViewModel.viewModelScope.launch { webCheckoutViewModel.observeBillingFlow() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Tell the Braintree return store that no client is waiting for a return intent anymore
        val sharedPreferences = requireContext().applicationContext
            .getSharedPreferences("braintree_return_url_store", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("has_active_client", false)
        editor.commit()
        // With the handler cleared, onResume skips delivery until a new bridge is created.
        returnToAppHandler = null
    }

    override fun onResume() {
        super.onResume()
        // Picks up a return intent that reached BraintreeReturnStore while this fragment was not
        // resumed.
        returnToAppHandler?.let { handler ->
            BraintreeReturnStore.pendingReturnIntent.getAndSet(null)?.let { handler.handleReturnToApp(it) }
        }
    }

    /**
     * The app bar is hidden so the web content takes the whole screen, and insets for the frame go
     * to WindowInsetsListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? SolvirelActionBarActivity)?.hideAppBar()
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener())
    }
}
