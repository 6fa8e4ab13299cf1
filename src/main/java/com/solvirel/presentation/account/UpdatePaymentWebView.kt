/*
 * Shows a full-screen WebView that first POSTs form data to an auth URL, then loads the
 * payment-update page once that auth page finishes loading. The inner client keeps both URLs and
 * the optional credentials, and answers HTTP auth challenges through proceedIfHostOf. A JavaScript
 * object named jsBridge lets the loaded page call onUpdateSuccess, which runs the caller's
 * onUpdateFinished callback. All setup happens in init, so the request starts as soon as the view
 * is constructed.
 */
package com.solvirel.presentation.account

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import payment.UpdatePayment

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class UpdatePaymentWebView(
    context: Context,
    data: UpdatePayment.Data,
    onUpdateFinished: () -> Unit
) : WebView(context) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // JavaScript must be enabled for the page to reach jsBridge.
        settings.javaScriptEnabled = true
        // The client is set before postUrl so that events from the very first load reach it.
        webViewClient = UpdatePaymentWebViewClient(
            authUrl = data.authUrl,
            updatePaymentUrl = data.updatePaymentUrl,
            authUsername = data.authUsername,
            authPassword = data.authPassword
        )

        // Registered before the first load so the object is present in pages loaded afterwards.
        addJavascriptInterface(JsBridge(onCheckoutFinished = onUpdateFinished), "jsBridge")

        // The post body is the postData string encoded with Kotlin's default UTF-8 charset.
        postUrl(data.authUrl, data.postData.toByteArray())
    }

    inner class UpdatePaymentWebViewClient(
        private val authUrl: String,
        private val updatePaymentUrl: String,
        private val authUsername: String?,
        private val authPassword: String?
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String) {
            // The URLs are compared as exact strings, so a finished URL that differs in any
            // character, for example after a redirect, does not trigger the second load.
            if (url == authUrl) {
                // Calls the outer WebView's loadUrl, not the view parameter.
                loadUrl(updatePaymentUrl)
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            // Only challenges from the host of authUrl or updatePaymentUrl get the credentials,
            // whatever the realm; other hosts are cancelled. Either value may be null.
            handler.proceedIfHostOf(host, listOf(authUrl, updatePaymentUrl), authUsername, authPassword)
        }
    }

    inner class JsBridge(private val onCheckoutFinished: () -> Unit) {

        @Suppress("UNUSED")
        @JavascriptInterface
        fun onUpdateSuccess() {
            // WebView calls JavaScript interface methods on its own background thread, so this
            // callback runs off the main thread.
            onCheckoutFinished()
        }
    }

}
