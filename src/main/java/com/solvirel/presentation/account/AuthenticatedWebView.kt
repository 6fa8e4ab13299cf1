/*
 * Posts the auth form body to authUrl, then loads pageUrl in the same view once that auth page has
 * finished, and reports the first page finished after it through onPageReady. The client is
 * installed before postUrl runs, so the auth page's finish is caught. HTTP auth challenges get
 * credentials only for the hosts of authUrl and pageUrl. Datadog and FullStory tracking are
 * switched on for the view, and FS.trackWebView is called before each of the two loads.
 */
package com.solvirel.presentation.account

import android.content.Context
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.datadog.android.webview.WebViewTracking
import com.fullstory.FS
import unnamed.DatadogInitializer
import unnamed.WebChromeHandler
import unnamed.WebViewData

internal open class AuthenticatedWebView(
    context: Context,
    data: WebViewData,
    @JvmField val onUrlChanged: ((String) -> Unit)?,
    private val onPageReady: (() -> Unit)?,
) : WebView(context) {

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; the infix and binds tighter
     * than ==, so the mask is applied before the comparison.
     */
    private val isNightMode = resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES


    init {
        settings.javaScriptEnabled = true

        WebViewTracking.enable(this, DatadogInitializer.firstPartyHosts)

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        FS.setWebViewClient(
            this,
            AuthenticatedWebViewClient(
                data = data,
                // Once the auth page has finished, the actual page is loaded in this web view.
                onAuthUrlFinished = {
                    FS.trackWebView(this)
                    loadUrl(data.pageUrl)
                },
                onPageReady = onPageReady,
            )
        )
        setWebChromeClient(WebChromeHandler(0, this))

        val (authUrl, postData) = data.authUrl to data.authPostData
        FS.trackWebView(this)
        // The string is sent as its UTF-8 bytes, the Kotlin default for toByteArray.
        postUrl(authUrl, postData.toByteArray())
    }

    open class AuthenticatedWebViewClient(
        private val data: WebViewData,
        private val onAuthUrlFinished: () -> Unit,
        private val onPageReady: (() -> Unit)? = null,
    ) : WebViewClient() {
        /**
         * Set on the first auth page finish; pages that finish before it never count as ready.
         */
        private var authUrlLoaded = false
        /**
         * Makes onPageReady fire at most once per client, however many later pages finish.
         */
        private var pageReadyNotified = false

        override fun onPageFinished(view: WebView?, url: String) {
            // An exact string match: if authUrl finishes again, pageUrl is reloaded but
            // onPageReady is not called a second time.
            if (url == data.authUrl) {
                authUrlLoaded = true
                onAuthUrlFinished()
            } else if (authUrlLoaded && !pageReadyNotified) {
                pageReadyNotified = true
                onPageReady?.invoke()
            }
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            // Only challenges from the host of authUrl or pageUrl get the credentials, whatever the
            // realm; other hosts are cancelled. Null credentials are passed through as they are.
            handler.proceedIfHostOf(host, listOf(data.authUrl, data.pageUrl), data.authUsername, data.authPassword)
        }
    }
}
