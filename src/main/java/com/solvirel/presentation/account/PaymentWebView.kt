/*
 * Builds a JavaScript-enabled WebView that first posts login data to an auth URL and, once that
 * page finishes, loads the payment page. The inner PaymentWebViewClient turns page events into the
 * caller's callbacks. It calls onPageLoaded when a billing page or the target page becomes
 * visible, and onPageLoadError when the main page URL fails. A JavaScript object named jsBridge
 * exposes onJsCallback to page scripts. HTTP auth challenges go through proceedIfHostOf, which
 * answers only for the two configured hosts.
 */
package com.solvirel.presentation.account

import android.content.Context
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.datadog.android.webview.WebViewTracking
import com.fullstory.FS
import unnamed.DatadogInitializer
import unnamed.CheckoutJsBridge
import unnamed.Experimental
import unnamed.WebViewData

class PaymentWebView(
    context: Context,
    webViewData: WebViewData,
    onPageLoaded: () -> Unit,
    onPageLoadError: (errorCode: Int?, description: String?) -> Unit,
    onJsCallback: () -> Unit
) : WebView(context) {

    /**
     * As a property initializer it runs before the init block, so the client already exists when
     * init installs it; PaymentWebViewFragment also reads it to wrap in a
     * PopupBridgeWebViewClient.
     */
    val paymentWebViewClient = PaymentWebViewClient(
        authUrl = webViewData.authUrl,
        webpageUrl = webViewData.pageUrl,
        authUsername = webViewData.authUsername,
        authPassword = webViewData.authPassword,
        onPageLoaded = onPageLoaded,
        onPageLoadError = onPageLoadError
    )

    init {
        settings.javaScriptEnabled = true
        WebViewTracking.enable(this, DatadogInitializer.firstPartyHosts)

        layoutParams = FrameLayout.LayoutParams(-1, -1) // MATCH_PARENT x MATCH_PARENT

        // Installed before postUrl below, so the auth page's onPageFinished reaches this client.
        FS.setWebViewClient(this, paymentWebViewClient)

        addJavascriptInterface(
            CheckoutJsBridge(onJsCallback),
            "jsBridge"
        )
        // The POST to authUrl carries these UTF-8 bytes, and its completion in onPageFinished
        // triggers the load of webpageUrl.
        val postData = webViewData.authPostData.toByteArray(Charsets.UTF_8)
        FS.trackWebView(this)
        postUrl(webViewData.authUrl, postData)
    }

    inner class PaymentWebViewClient(
        private val authUrl: String,
        private val webpageUrl: String,
        private val authUsername: String?,
        private val authPassword: String?,
        private val onPageLoaded: () -> Unit,
        private val onPageLoadError: (errorCode: Int?, description: String?) -> Unit
    ) : WebViewClient() {

        /**
         * Matches any URL containing payments/billing in any letter case, for example
         * .../Payments/Billing/plan; a null URL gives false.
         */
        private fun isSubscribeScreenVisible(url: String?) = url?.contains("payments/billing", ignoreCase = true) == true

        /**
         * Exact string equality, so a trailing slash or an extra query parameter does not match.
         */
        private fun isUpdatePaymentInfoScreenVisible(url: String?) = url == webpageUrl

        /**
         * Fires for every page, the auth page included; only the two screens above reach
         * onPageLoaded.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            if (!isSubscribeScreenVisible(url) && !isUpdatePaymentInfoScreenVisible(url)) {
                return
            }
            onPageLoaded()
        }

        override fun onPageFinished(view: WebView?, url: String) {
            // Only an exact match with authUrl triggers the follow-up load of the payment page.
            if (url == authUrl) {
                // Once authenticated, load the actual payment page in this web view
                val webView = this@PaymentWebView
                FS.trackWebView(webView)
                webView.loadUrl(webpageUrl)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only a failure of the page's own URL is reported; errors for subresources such as
            // images or scripts are ignored.
            if (request.url.toString() == view.url) {
                onPageLoadError.invoke(error?.errorCode, error?.description.toString())
            }
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String, realm: String) {
            // The same credentials, possibly null, answer challenges only from the host of authUrl
            // or webpageUrl, whatever the realm; other hosts are cancelled.
            handler.proceedIfHostOf(host, listOf(authUrl, webpageUrl), authUsername, authPassword)
        }

        @Experimental
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (failingUrl == view.url) {
                onPageLoadError.invoke(errorCode, description)
            }
        }

    }
}

/**
 * Proceeds with user and pass, either possibly null, when host matches the host of one of urls
 * (ignoring case); otherwise cancels the challenge.
 */
internal fun HttpAuthHandler.proceedIfHostOf(host: String, urls: List<String>, user: String?, pass: String?) {
    if (urls.any { Uri.parse(it).host.equals(host, ignoreCase = true) }) proceed(user, pass) else cancel()
}
