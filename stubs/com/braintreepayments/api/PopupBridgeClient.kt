/*
 * A stand-in for Braintree popup-bridge's PopupBridgeClient (com.braintreepayments.api:popup-bridge is not
 * served). It bridges no payment popup: it adds no `popupBridge` JavaScript interface and opens no browser,
 * so the payment web page runs as a plain web view with the client it is given. A return intent therefore
 * has no popup result to hand to the page, and no error is ever reported to [errorListener].
 */
package com.braintreepayments.api

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

class PopupBridgeClient(
    activity: FragmentActivity,
    webView: WebView,
    val returnUrlScheme: String,
    webViewClient: PopupBridgeWebViewClient = PopupBridgeWebViewClient(),
) {
    var errorListener: ErrorListener? = null

    init {
        webView.webViewClient = webViewClient
    }

    /** The page opened no popup through this client, so there is nothing to report back to it. */
    fun handleReturnToApp(intent: Intent) {
    }
}
