/*
 * Builds a full-size FrameLayout with a centered spinner, then loads the web view data and adds an
 * AuthenticatedWebView beneath the spinner. The fragment lifecycle calls onCreateView before
 * onViewCreated, which is what lets the view be cast to a FrameLayout. The web view hides the
 * spinner through a callback, and page messages pass through OnboardingJsBridge into
 * handleMessage. A completion message makes the view model emit its finish at most once.
 */
package com.solvirel.app.account

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solvirel.presentation.account.AuthenticatedWebView
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.OnboardingJsBridge
import unnamed.ViewModelLazyProvider
import unnamed.WebViewData
import unnamed.WebViewOnboardingViewModel
import unnamed.launchSafely

class WebViewOnboardingFragment : Fragment() {

    val viewModel by ViewModelLazyProvider(WebViewOnboardingViewModel::class)

    /**
     * Nullable so that callbacks arriving after onDestroyView do nothing instead of touching a
     * detached spinner.
     */
    private var spinnerRef: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootLayout = view as FrameLayout
        // A new flag is made for each view, so each created view gets at most one web view.
        val webViewAttached = AtomicBoolean(false)

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed. If
        // loadWebViewData returns null, no web view is added and the spinner stays visible.
        viewLifecycleOwner.lifecycleScope.launch {
            val data = viewModel.loadWebViewData() ?: return@launch
            if (webViewAttached.compareAndSet(false, true)) {
                attachWebView(rootLayout, data)
            }
        }
    }

    fun attachWebView(rootLayout: FrameLayout, data: WebViewData) {
        val jsBridge = OnboardingJsBridge(this)
        // The third argument forwards each value it receives to jsBridge.send. The fourth hides
        // the spinner, and does nothing once spinnerRef is null.
        val webView = AuthenticatedWebView(
            requireActivity(),
            data,
            { jsBridge.send(it) },
            { spinnerRef?.visibility = View.GONE },
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Page scripts reach the bridge under the name "jsBridge".
        webView.addJavascriptInterface(jsBridge, JS_BRIDGE)
        // Index 0 puts the web view first in child order, so the spinner added in onCreateView
        // draws on top of it until it is hidden.
        rootLayout.addView(webView, 0)
    }

    /**
     * Called from OnboardingJsBridge.
     * The emittedFinish guard ensures the completion message is only handled once.
     */
    fun handleMessage(message: String) {
        // A substring match, so any message that contains the marker counts as completion.
        if (message.contains(MSG_ONBOARDING_COMPLETE)) {
            // emittedFinish belongs to the view model, so this guard outlasts view recreation,
            // unlike the per-view webViewAttached flag.
            if (viewModel.emittedFinish.compareAndSet(false, true)) {
                viewModel.launchSafely {
                    viewModel.emitFinish()
                }
            }
        }
    }

    private fun resolveColor(attrResId: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, a reference is followed to its final value, and data is then used
        // as the color int.
        requireActivity().theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootLayout = FrameLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(resolveColor(android.R.attr.colorBackground))
        }

        val spinner = ProgressBar(requireActivity()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        spinnerRef = spinner
        rootLayout.addView(spinner)

        return rootLayout
    }

    override fun onDestroyView() {
        // Cleared so the web view's hide callback cannot reach the spinner of a destroyed view.
        spinnerRef = null
        super.onDestroyView()
    }

    companion object {
        private const val JS_BRIDGE = "jsBridge"
        private const val MSG_ONBOARDING_COMPLETE = "onOnboardingComplete"
    }
}
