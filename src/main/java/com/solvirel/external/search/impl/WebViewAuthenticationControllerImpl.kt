/*
 * Loads an authentication page in an attached WebView and returns the cookies set for that page.
 * attach must supply the WebView before initViewer runs. The call then posts the form data and
 * answers HTTP auth challenges from the auth URL's host with the given credentials. It resumes
 * with the cookie string once that exact URL finishes loading, and release drops the WebView
 * reference.
 */
package com.solvirel.external.search.impl

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import webview.WebViewAuthenticationController

class WebViewAuthenticationControllerImpl(
    private val webViewDispatcher: CoroutineContext
) : WebViewAuthenticationController {

    private var webView: WebView? = null

    override suspend fun initViewer(
        username: String,
        password: String,
        authUrl: String,
        postData: String
    ): String? = withContext(webViewDispatcher) {
        // If no WebView is attached, nothing is loaded, and the coroutine stays suspended until it
        // is cancelled.
        suspendCancellableCoroutine<String?> { cont ->
            webView?.settings?.javaScriptEnabled = true

            webView?.let {
                FS.setWebViewClient(it, object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Only a finished load of exactly authUrl resumes the call, so a redirect
                        // to another URL leaves it waiting. The isActive check keeps the call from
                        // resuming twice or resuming after cancellation.
                        if (authUrl == url) {
                            val cookies = CookieManager.getInstance().getCookie(url)
                            if (cont.isActive) {
                                cont.resume(cookies)
                            }
                        }
                    }

                    override fun onReceivedHttpAuthRequest(
                        view: WebView?,
                        handler: HttpAuthHandler,
                        host: String?,
                        realm: String?
                    ) {
                        // Only a challenge from the host of authUrl gets the credentials; any
                        // other challenge is cancelled.
                        if (host != null && host.equals(Uri.parse(authUrl).host, ignoreCase = true)) {
                            handler.proceed(username, password)
                        } else {
                            handler.cancel()
                        }
                    }
                })
            }
            webView?.let {
                FS.trackWebView(it)
                // toByteArray encodes postData as UTF-8, which is Kotlin's default charset for
                // this call.
                it.postUrl(authUrl, postData.toByteArray())
            }
        }
    }

    override fun release() {
        webView = null
    }

    override fun attach(webView: WebView) {
        this.webView = webView
    }
}
