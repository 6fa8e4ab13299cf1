/*
 * Hosts an AI assistant web page inside this fragment's FrameLayout. The AiAssistantWebView is
 * held in the companion object, so it is created once from the view model's first webRequest and
 * reused by later views. onCreateView wires its callbacks to the view model, the loading cover and
 * the swipe-to-refresh layout. onDestroyView detaches the web view and clears those callbacks.
 * While resumed, the fragment hides the app bar and global nav and resizes for the keyboard;
 * onPause restores the input mode.
 */
package com.solvirel.presentation.ai

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.AiAssistantViewModel
import unnamed.ArgumentsViewModelFactory
import unnamed.setClickableSpan
import unnamed.ViewAnimations
import unnamed.ViewUtils
import java.nio.charset.StandardCharsets

class AiAssistantFragment : Fragment() {
    /**
     * The view model is built by a factory that receives this fragment's arguments.
     */
    val viewModel by viewModels<AiAssistantViewModel>(factoryProducer = { ArgumentsViewModelFactory(arguments) })

    companion object {
        // Shared across fragment instances and null until the first webRequest arrives;
        // onCreateView uses that null check to decide whether the loading cover shows.
        @JvmStatic
        private var webView: AiAssistantWebView? = null

        private fun reloadWebView() {
            webView?.let {
                val webRequest = it.request
                // Resends the stored request as a POST with its post data encoded as UTF-8; does
                // nothing while no web view exists.
                it.postUrl(webRequest.url, webRequest.postData.toByteArray(StandardCharsets.UTF_8))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ai_assistant, container, false) as FrameLayout
        val loadingCover = view.findViewById<ConstraintLayout>(R.id.loadingCover)
        // The cover shows only when no web view exists yet; a view built around an existing web
        // view skips it.
        ViewUtils.setVisible(loadingCover, webView == null)
        // set when the web view reported an error, so the next finished load doesn't animate the views
        var hadError = false
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }
        val errorSubtitle = view.findViewById<TextView>(R.id.errorSubtitle)
        // Tapping the link in the error text starts the spinner and reloads, the same as pulling
        // to refresh.
        initErrorSubtitle(errorSubtitle){
            swipeRefreshLayout.isRefreshing = true
            reloadWebView()
        }

        viewModel.webRequest.observe(viewLifecycleOwner) { request ->
            if (webView == null) {
                // Built on the application instance rather than the activity; a null request makes
                // the !! throw.
                webView = AiAssistantWebView(SolvirelApp.instance!!, request!!)
            }
            val currentWebView = webView
            // The callbacks are reassigned on every emission, so they capture this view's
            // loadingCover, swipeRefreshLayout and hadError.
            currentWebView?.onPageFinished = {
                if (hadError) {
                    // After an error, the next finished load only clears the flag and runs no
                    // fades.
                    hadError = false
                } else {
                    ViewAnimations.fade(loadingCover, 400L, 1000L)
                    ViewAnimations.fade(swipeRefreshLayout, 400L, 1000L)
                }
                swipeRefreshLayout.isRefreshing = false
            }
            currentWebView?.onContentShown = {
                ViewAnimations.fade(loadingCover, 400L, 1000L)
            }
            currentWebView?.onStateChanged = { value, flag ->
                viewModel.onWebViewStateChanged(value, flag)
            }
            currentWebView?.onMessage = { message ->
                viewModel.onWebViewMessage(message)
            }
            // Stops the spinner and forces the refresh layout fully opaque and visible, even if a
            // fade had hidden it.
            currentWebView?.onError = { code, description ->
                hadError = true
                viewModel.onWebViewError(code, description)
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.alpha = 1.0f
                ViewUtils.setVisible(swipeRefreshLayout, true)
            }
            // Added at index 0, beneath the other children, and only when it has no parent; adding
            // a view that already has a parent throws IllegalStateException.
            if (currentWebView?.parent == null) {
                view.addView(webView, 0)
            }
        }
        // Called after the observer is registered, so the observer is in place for the request
        // that results.
        viewModel.launchLoad()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? ViewGroup)?.removeView(webView)

        // Clearing the callbacks drops the static web view's references to this view's widgets.
        webView?.apply {
            onPageFinished = null
            onContentShown = null
            onStateChanged = null
            onMessage = null
            onError = null
        }

        (activity as SolvirelActionBarActivity?)?.let {
            // Undoes the hiding done in onResume.
            it.showAppBar()
            it.showGlobalNav()
        }
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as? MainMenuActivity)?.let {
            // Replaces the onResume insets listener with one that only applies insets, so the
            // keyboard stops toggling the global nav.
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            ViewCompat.setOnApplyWindowInsetsListener(it.window.decorView) { v, insets ->
                ViewCompat.onApplyWindowInsets(v, insets)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        (activity as SolvirelActionBarActivity?)?.let {
            it.hideAppBar()
            it.hideGlobalNav()
        }
        (requireActivity() as? MainMenuActivity)?.let {
            it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // hide the global nav while the keyboard is shown
            ViewCompat.setOnApplyWindowInsetsListener(it.window.decorView) { v, insets ->
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) it.hideGlobalNav()
                else it.showGlobalNav()
                // The insets still go on to the default handling after the nav is toggled.
                return@setOnApplyWindowInsetsListener ViewCompat.onApplyWindowInsets(v, insets)
            }
        }
    }

    private fun initErrorSubtitle(textView: TextView, onRefreshClicked: () -> Unit) {
        val text = requireContext().getString(R.string.ai_assistant_webview_error_subtitle)
        val textClickable = requireContext().getString(R.string.ai_assistant_webview_error_subtitle_clickable_span)
        val ss = SpannableString(text)
        // Makes the textClickable substring of the subtitle clickable; the trailing lambda passes
        // isAdded to setClickableSpan.
        setClickableSpan(
            ss,
            requireContext(),
            View.OnClickListener {
                onRefreshClicked()
            },
            textClickable,
        ) { isAdded }
        textView.text = ss
        // LinkMovementMethod is what lets the clickable span receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
