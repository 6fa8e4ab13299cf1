/*
 * Shows a full-size Compose screen that follows the view model's url state and recomposes on every
 * new value. When a url is present, WebViewWithProgressBar shows it and reports its errors through
 * onError with a url. When the url is null, onError is called with no arguments.
 */
package com.solvirel.app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.ViewModelLazyProvider
import unnamed.ZendeskWebViewViewModel

class ZendeskWebViewFragment : Fragment() {

    private val viewModel by ViewModelLazyProvider(ZendeskWebViewViewModel::class)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {

                val url by viewModel.url.collectAsState()

                // onError() runs during composition, so it is called again on each recomposition
                // while url stays null.
                url?.let { finalUrl ->
                    WebViewWithProgressBar(finalUrl) { viewModel.onError(url = it) }
                } ?: viewModel.onError()
            }
        }
    }
}
