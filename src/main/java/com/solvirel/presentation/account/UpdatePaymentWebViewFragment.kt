/*
 * Builds the payment page from request fields in the view model's bundle: a full-screen
 * FrameLayout holding a PaymentWebView with a centered progress bar above it. auth_url,
 * auth_post_data and page_url must all be present, while the username and password may be null.
 * Without them, a failure continuation is launched on the view model's main dispatcher and no view
 * is returned. The web view's callbacks fade out the progress bar, launch the same kind of
 * continuation with an error code and description, or launch a retry task in viewModelScope.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import unnamed.ProgressBarFade
import unnamed.CoroutineLauncher
import unnamed.MultiTaskContinuation
import unnamed.RetryPaymentTask
import unnamed.UpdatePaymentWebViewFragmentViewModel
import unnamed.ViewModelFactory
import unnamed.WebViewData
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

class UpdatePaymentWebViewFragment : Fragment() {

    val viewModel: UpdatePaymentWebViewFragmentViewModel by viewModels { ViewModelFactory(0, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = viewModel.bundle
        val authUrl = bundle?.getString("auth_url")
        val postData = bundle?.getString("auth_post_data")
        val pageUrl = bundle?.getString("page_url")
        // A null bundle or any missing key, for example auth_url and page_url set but no
        // auth_post_data, yields null and takes the failure path.
        val webViewData = if (authUrl != null && postData != null && pageUrl != null) {
            WebViewData(
                authUrl,
                postData,
                pageUrl,
                bundle?.getString("auth_username"),
                bundle?.getString("auth_password")
            )
        } else {
            null
        }

        if (webViewData == null) {
            val model = viewModel
            // This scope is built around the dispatcher on each call and is not cancelled with the
            // view model, unlike viewModelScope used for the retry.
            CoroutineLauncher.launch(
                CoroutineScope(model.mainDispatcher), null, null,
                MultiTaskContinuation("UpdatePayment data parcel unavailable", null, model, null, 2) as suspend CoroutineScope.() -> Unit, 3
            )
            return null
        }

        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val progressBar = ProgressBar(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            // Added before the progress bar because a FrameLayout draws later children on top,
            // which keeps the spinner visible over the page.
            addView(
                PaymentWebView(
                    requireContext(),
                    webViewData,
                    { ProgressBarFade.fadeOutProgressBar(progressBar) },
                    { errorCode: Int?, description: String? ->
                        val model = viewModel
                        CoroutineLauncher.launch(
                            CoroutineScope(model.mainDispatcher), null, null,
                            MultiTaskContinuation(description, errorCode, model, null, 2) as suspend CoroutineScope.() -> Unit, 3
                        )
                    },
                    {
                        val model = viewModel
                        CoroutineLauncher.launch(model.viewModelScope, null, null, RetryPaymentTask(model, null, 13) as suspend CoroutineScope.() -> Unit, 3)
                    }
                )
            )

            addView(progressBar)
        }
    }
}
