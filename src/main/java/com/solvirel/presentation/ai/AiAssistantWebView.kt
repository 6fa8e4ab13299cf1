/*
 * Hosts the assistant page on top of AuthenticatedWebView and sends page events to five lateinit
 * handlers, which must be set before any load or bridge call. A JavaScript bridge and a custom
 * client feed these handlers. The client keeps same-host auth and assistant navigation inside the
 * view and hands every other link out as a deeplink.
 */
package com.solvirel.presentation.ai

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solvirel.app.SolvirelApp
import com.solvirel.presentation.account.AuthenticatedWebView
import unnamed.CallbackBinder
import unnamed.JsBridge
import unnamed.OnAction
import unnamed.OnFinish
import unnamed.OnSwipeTarget
import unnamed.OnWebViewState
import unnamed.WebErrorApi
import unnamed.WebRequest

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class AiAssistantWebView(
    app: SolvirelApp,
    val authData: WebRequest,
) : AuthenticatedWebView(
    app,
    authData
) {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException, and
     * the bridge and client lambdas read them when events arrive.
     */
    lateinit var deeplinkHandler: OnWebViewState
    lateinit var authHandler: CallbackBinder
    lateinit var sessionStore: OnSwipeTarget
    lateinit var errorReporter: OnAction
    lateinit var navigator: OnFinish

    init {
        // Registered in init so the page can reach it as jsBridge. Its first callback passes
        // bridge events to authHandler, and its second tells navigator to dismiss.
        addJavascriptInterface(
            JsBridge(
                { event, payload -> authHandler.onBridgeEvent(event, payload) },
                { navigator.onDismiss() }
            ),
            "jsBridge"
        )
    }

    override fun createWebViewClient(data: WebRequest): WebViewClient {
        // When the base client reports that the auth URL has finished, the view reloads data.c,
        // the URL that the client's other checks compare against.
        return AiWebViewClient(
            data,
            { loadUrl(data.c) },
            { url -> deeplinkHandler.onDeeplink(url) },
            { navigator.onPageLoaded() },
            { navigator.onAuthPageLoaded() },
            { code, description -> errorReporter.onPageLoadError(code, description) }
        )
    }

    class AiWebViewClient(
        val data: WebRequest,
        onAuthUrlFinished: () -> Unit,
        private val onDeeplinkClicked: (String) -> Unit,
        private val onPageLoaded: () -> Unit,
        private val onAuthPageLoaded: () -> Unit,
        private val onPageLoadError: (Int?, String?) -> Unit,
    ) : AuthenticatedWebView.AuthenticatedWebViewClient(
        data,
        onAuthUrlFinished
    ) {

        override fun onPageCommitVisible(
            view: WebView?,
            url: String?,
        ) {
            // Exact string match, so a redirect or any other committed URL does not count as the
            // assistant page being loaded.
            if (url == data.c) {
                onPageLoaded.invoke()
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Reports only errors for the document currently shown. Subresource failures are
            // passed to super and otherwise ignored.
            if (request.url.toString() == view.url) {
                onPageLoadError.invoke(
                    error?.errorCode,
                    error?.description.toString()
                )
            }
        }

        // Auth and assistant pages on the assistant page's own host stay in the web view; any other
        // link is handed over as a deeplink.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val authPaths = listOf(
                "oauth2/default/v1/authorize",
                "login/token/redirect",
                "oauth2/idpresponse",
                "assistant",
                "home"
            )
            val pageHost = Uri.parse(data.c).host
            // A same-host request for /oauth2/default/v1/authorize stays in the web view, while
            // /settings is handed out as a deeplink. Matching is by substring, so any path
            // containing "home" also stays. Returning true stops the web view from loading the
            // URL.
            return if (request.url.host.equals(pageHost, ignoreCase = true) && authPaths.any {
                    request.url.path?.contains(it) == true
                }
            ) {
                onAuthPageLoaded.invoke()
                super.shouldOverrideUrlLoading(view, request)
            } else {
                onDeeplinkClicked.invoke(request.url.toString())
                true
            }
        }

        @WebErrorApi
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Older-API form of the request-based error callback, with the same filter on the
            // current page URL.
            if (failingUrl == view.url) {
                onPageLoadError.invoke(
                    errorCode,
                    description
                )
            }
        }
    }
}
