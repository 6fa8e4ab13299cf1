/*
 * A stand-in for Braintree popup-bridge's PopupBridgeWebViewClient (com.braintreepayments.api:popup-bridge is
 * not served). It bridges no payment popup: it hands every page callback to the app's own client, so the
 * payment web page runs as a plain web view.
 */
package com.braintreepayments.api

import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class PopupBridgeWebViewClient @JvmOverloads constructor(
    private val webViewClient: WebViewClient = WebViewClient()
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        webViewClient.shouldOverrideUrlLoading(view, request)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        webViewClient.onPageStarted(view, url, favicon)
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        webViewClient.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        webViewClient.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        webViewClient.onReceivedError(view, request, error)
    }

    @Deprecated("Deprecated in Android")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        @Suppress("DEPRECATION")
        webViewClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
        webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm)
    }
}
