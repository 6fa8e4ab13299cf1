// Stand-in for Datadog's WebView tracking (dd-sdk-android-webview, not served here): only enable(), which the app's
// web views call. The real module bridges the page's browser RUM events into the app's session; this stand-in
// bridges nothing, so the page loads and runs as it would without tracking.
package com.datadog.android.webview

import android.webkit.WebView

object WebViewTracking {
    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
    }
}
