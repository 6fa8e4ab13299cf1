/*
 * Drives a two-step load: when authUrl finishes, the inner client loads cancelUrl in the enclosing
 * view and calls onPageLoaded each time cancelUrl's content becomes visible. Errors are reported
 * only for the URL the view currently shows, through both the current and the older
 * onReceivedError callbacks. The client does not start the auth load itself; it only reacts to
 * loads started on the view.
 */
package com.solvirel.presentation.account

import android.content.Context
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS

class CancelPaymentWebView(context: Context) : WebView(context) {

    /**
     * Inner, so loadUrl and the FS call reach the enclosing CancelPaymentWebView rather than only
     * the view passed in.
     */
    inner class CancelWebViewClient(
        private val authUrl: String,
        private val cancelUrl: String,
        private val authUsername: String?,
        private val authPassword: String?,
        private val onPageLoaded: () -> Unit,
        private val onPageLoadError: (errorCode: Int?, errorMessage: String?) -> Unit,
    ) : WebViewClient() {
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String,
            realm: String,
        ) {
            // Only challenges from the host of authUrl or cancelUrl get the credentials.
            handler.proceedIfHostOf(host, listOf(authUrl, cancelUrl), authUsername, authPassword)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            if (url == authUrl) {
                FS.trackWebView(this@CancelPaymentWebView)
                loadUrl(cancelUrl)
            }
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            if (url == cancelUrl) {
                onPageLoaded()
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (request.url.toString() == view.url) {
                // If error is null, description is null and toString() yields the string "null",
                // so the message passed on is never null here.
                onPageLoadError(error?.errorCode, error?.description.toString())
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (failingUrl == view.url) {
                onPageLoadError(errorCode, description)
            }
        }
    }
}
