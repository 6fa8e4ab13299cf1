package com.solvirel.presentation.dictionary

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.presentation.document.ReaderToolbarView
import unnamed.BackPressedCallback
import unnamed.DictionaryBinding
import unnamed.DictionaryContentBinding
import unnamed.DictionaryViewModel
import unnamed.ErrorReporter
import unnamed.StaticToaster
import unnamed.FragmentUtils
import unnamed.ViewFinder

/**
 * Displays dictionary definitions in a full-screen web view.
 *
 * The "solvirel://" url scheme is handled in shouldOverrideUrlLoading.
 * The xref value passed in with the "solvirel://" url is handed to the view model
 * for another dictionary definition fetch. Any other url is handed to the view model
 * as an external link.
 *
 * The value of the xref in the url is not modified.
 */
class DictionaryFragment : Fragment(R.layout.fragment_dictionary_full) {

    val viewModel: DictionaryViewModel by viewModels()

    private var backPressedCallback = BackPressedCallback { endFragment() }
    private var binding: DictionaryContentBinding? = null
    private var fragmentBinding: DictionaryBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts as the first required view and switches to the toolbar id once the dictionary
        // view is found, so the report names the lookup that failed.
        var missingId = R.id.dictionaryView
        val dictionaryView = ViewFinder.findChildViewById(R.id.dictionaryView, view)
        if (dictionaryView != null) {
            val dictionaryBinding = DictionaryContentBinding.bind(dictionaryView)
            val toolbarView = ViewFinder.findChildViewById(R.id.toolbar, view) as ReaderToolbarView?
            if (toolbarView != null) {
                fragmentBinding = DictionaryBinding(view as ConstraintLayout, dictionaryBinding, toolbarView)
                binding = DictionaryContentBinding.bind(dictionaryBinding.dictionaryView)

                FragmentUtils.addBackPressedCallback(backPressedCallback, this)
                // The client is set before load(), so the first definition's page finish and link
                // clicks already go through it.
                setupWebView()
                setupMenu()
                load()
                listenForDefinitions()
                return
            }
            missingId = R.id.toolbar
        }
        // Reached only when a required view is missing; bindings stay null, so later binding?.
        // calls do nothing.
        ErrorReporter.reportMissingViews("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        fragmentBinding = null
    }

    private fun load() {
        viewModel.load()
    }

    private fun listenForDefinitions() {
        viewModel.definition.observe(viewLifecycleOwner) { definition -> loadUrl(definition.html) }
    }

    private fun loadUrl(html: String?) {
        // A definition can arrive after the fragment is detached; with no activity there is
        // nothing to show or pop.
        if (activity == null) return

        if (html != null) {
            binding?.dictionaryWebView?.apply {
                FS.trackWebView(this)
                // The asset folder is the base URL, so relative references in the HTML resolve
                // against the bundled dictionary files.
                loadDataWithBaseURL(DICTIONARY_ASSET_DIR, html, "text/html", "UTF-8", null)
            }
        } else {
            // Null html means no definition was found: a toast is shown and the screen closes.
            StaticToaster.showToastFromResource(R.string.dictionary_no_definition, 0)
            endFragment()
        }
    }

    private fun setupWebView() {
        val contentBinding = binding ?: return
        FS.setWebViewClient(contentBinding.dictionaryWebView, object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                activity?.let(SolvirelApp.instance::applyLanguage)
                // The binding may already be cleared by onDestroyView or endFragment while a page
                // is still finishing.
                binding?.let { it.dictionaryWaitPanel.waitPanel.visibility = View.GONE }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, webRequest: WebResourceRequest): Boolean {
                // A request without a url is left to the web view.
                val uri = webRequest.url ?: return false
                val isSolvirelUri = SOLVIREL_URI_SCHEME == uri.scheme
                if (!isSolvirelUri) {
                    // Any non-solvirel link goes to the view model, and returning true keeps the web
                    // view from navigating.
                    viewModel.external(uri.toString())
                    return true
                }
                // A solvirel link with an xref is handled here and true keeps the web view from
                // navigating; one without an xref is left to the web view.
                val xref = uri.getQueryParameter(URI_XREF_KEY) ?: return false
                viewModel.xref(xref)
                return true
            }
        })
    }

    private fun setupMenu() {
        fragmentBinding?.toolbar?.apply {
            title = getString(R.string.dictionary)
            onNavigationIconClickListener = View.OnClickListener { FragmentUtils.close(this@DictionaryFragment) }
        }
    }

    fun endFragment() {
        // Disabled first, so back presses are no longer caught by a fragment that is being popped.
        backPressedCallback.disable()
        binding = null
        fragmentBinding = null
        FragmentUtils.removeFragment(this)
    }

    companion object {
        private const val TAG = "DictionaryFragment"

        private const val DICTIONARY_ASSET_DIR = "file:///android_asset/dictionary/"
        private const val SOLVIREL_URI_SCHEME = "solvirel"
        private const val URI_XREF_KEY = "xref"
    }
}
