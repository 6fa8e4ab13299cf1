package com.solvirel.presentation.search

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.AnalyticsEventHub

/**
 * Custom WebViewClient for handling the loading of the search results page.
 *
 * This client manages the lifecycle events of the web page, such as starting
 * and finishing page loads, and intercepts certain URL patterns to handle
 * specific navigation actions within the app.
 *
 * @property webView The [SearchResultsWebView] instance associated with this client.
 */
class SearchResultsWebViewClient(
    private val webView: SearchResultsWebView,
) : WebViewClient() {
    /**
     * Called when a page has finished loading.
     * Injects a JavaScript error listener and applies the theme background color.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The URL of the page.
     */
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        // The owner's finished callback runs before the error listener is injected and before the
        // background color is applied.
        super.onPageFinished(view, url)

        webView.onSearchPageFinished()

        // Injects a JavaScript error listener.
        view?.evaluateJavascript(
            """
            window.addEventListener('error', function(e) {
                console.log('JS Error caught: ' + e.message);
            }, true);
            """.trimIndent(),
            null,
        )

        // TRANSPARENT (0) is the default of themeBackgroundColor. Until a colour is assigned, the
        // page keeps its own background.
        if (webView.themeBackgroundColor != Color.TRANSPARENT) {
            view?.setBackgroundColor(webView.themeBackgroundColor)
        }

        // Logged once per onPageFinished call, so every reload counts again.
        AnalyticsEventHub.logEvent("searchResultsDisplayed")
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        // The owner is told only after the default handling has run.
        super.onPageStarted(view, url, favicon)

        webView.onSearchPageStarted()
    }

    /**
     * Intercepts navigation to author URLs, curated lists and interest URLs
     * and hands them to the deeplink callback.
     *
     * @param view The WebView that is initiating the callback.
     * @param request The WebResourceRequest containing information about the resource being loaded.
     * @return true if the callback consumed the event, false otherwise.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest,
    ): Boolean {
        // Links to a host other than the current page's are opened outside this WebView. Redirects
        // and subframes keep the default handling, so cross-host page loads still complete.
        val pageHost = view?.url?.let { Uri.parse(it).host }
        if (request.isForMainFrame && !request.isRedirect && request.url.host != pageHost) {
            runCatching {
                view?.context?.startActivity(
                    Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
            return true
        }

        // This is a substring test on the path. The query is ignored, so "/x/author/y"
        // also matches. The first match returns from the whole method, because forEach is inline.
        val knownUrls = listOf("/author/", "/curated-lists/", "/interest/")
        knownUrls.forEach { deeplinkUrl ->
            if (request.url.path?.contains(deeplinkUrl) == true) {
                webView.onDeeplinkClicked(request.url.toString())
                return true
            }
        }

        // Any other URL gets the default handling and loads inside this WebView.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
