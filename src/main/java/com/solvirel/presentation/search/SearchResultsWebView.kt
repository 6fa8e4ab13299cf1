package com.solvirel.presentation.search

import android.webkit.WebView
import android.widget.FrameLayout
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import unnamed.DatadogInitializer
import unnamed.SearchJsBridge
import unnamed.SearchWebChromeClient
import com.datadog.android.webview.WebViewTracking

/**
 * A custom WebView that handles search results and communicates with the SearchJsBridge.
 *
 * This class configures the WebView, sets up JavaScript bridge communication,
 * and provides callbacks for various search-related events.
 *
 * @property app The SolvirelApp instance.
 * @property onBookmarkClicked Callback invoked when a bookmark is clicked (bid, bookmarked).
 * @property onDocumentClicked Callback invoked when a document is clicked (bid).
 * @property onContentTabClicked Callback invoked when a content tab is clicked (tab).
 * @property onDeeplinkClicked Callback invoked when a deeplink is clicked (deeplink).
 * @property onSearchPageStarted Callback invoked when the search WebView page loading starts.
 * @property onSearchPageFinished Callback invoked when the search WebView page has finished loading.
 */
class SearchResultsWebView(
    app: SolvirelApp,
    val onBookmarkClicked: (Int, Boolean) -> Unit,
    val onDocumentClicked: (Int) -> Unit,
    val onContentTabClicked: (String) -> Unit,
    val onDeeplinkClicked: (String) -> Unit,
    val onSearchPageStarted: () -> Unit,
    val onSearchPageFinished: () -> Unit,
) : WebView(app) {

    /**
     * The background color of the theme for the WebView.
     */
    var themeBackgroundColor: Int = 0

    /**
     * Only the bookmark, document and tab callbacks go through the "jsBridge" interface. Deeplink
     * and page start/finish reach the owner through SearchResultsWebViewClient, which reads them
     * back from this view.
     */
    init {
        settings.apply {
            // Page scripts need this to call "jsBridge". Without it, the evaluateJavascript call
            // in SearchResultsWebViewClient.onPageFinished has no effect.
            javaScriptEnabled = true
        }
        // Registers this view with WebViewTracking, limited to the hosts in
        // DatadogInitializer.firstPartyHosts.
        WebViewTracking.enable(this, DatadogInitializer.firstPartyHosts)
        // Set layout parameters to match the parent
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        // Enable DOM storage for the WebView
        settings.domStorageEnabled = true

        // Set up the WebViewClient to handle page loading and URL overrides
        FS.setWebViewClient(this, SearchResultsWebViewClient(this))

        // Set directly, unlike the WebViewClient, which is installed through FS.setWebViewClient.
        webChromeClient = SearchWebChromeClient()

        // Adds search JavaScript interface with callbacks
        addJavascriptInterface(
            SearchJsBridge(
                onBookmarkClicked,
                onDocumentClicked,
                onContentTabClicked
            ),
            "jsBridge"
        )
    }
}
