/*
 * Builds an AuthenticatedWebView from the strings in the view model's argument bundle and hosts it
 * in a full-size FrameLayout. auth_url, auth_post_data and page_url are required; if the bundle or
 * any of them is null, onCreateView returns null and no view is shown. auth_username and
 * auth_password may be null, and the web view then passes null credentials on.
 */
package com.solvirel.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.SavedStateViewModel
import unnamed.ViewModelFactory
import unnamed.WebViewData

internal class AuthenticatedWebViewFragment : Fragment() {

    /**
     * The factory gets the fragment's arguments, and the bundle read in onCreateView comes back
     * from the view model rather than from arguments directly.
     */
    val viewModel: SavedStateViewModel by viewModels { ViewModelFactory(0, arguments) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = viewModel.arguments
        val authUrl = bundle?.getString("auth_url")
        val authPostData = bundle?.getString("auth_post_data")
        val pageUrl = bundle?.getString("page_url")

        val authenticatedWebViewModel = if (bundle != null &&
            authUrl != null &&
            authPostData != null &&
            pageUrl != null
        ) {
            WebViewData(
                authUrl = authUrl,
                authPostData = authPostData,
                authUsername = bundle.getString("auth_username"),
                authPassword = bundle.getString("auth_password"),
                pageUrl = pageUrl,
            )
        } else {
            null
        }

        return authenticatedWebViewModel?.let { model ->
            val wrapperView = FrameLayout(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // No URL-change or page-ready callbacks are wired here, so the fragment learns nothing
            // about loading progress.
            val webView = AuthenticatedWebView(
                context = requireContext(),
                data = model,
                onUrlChanged = null,
                onPageReady = null,
            )
            wrapperView.addView(webView)
            wrapperView
        }
    }
}
