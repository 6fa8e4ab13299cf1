/*
 * Configures a WebView for the cancel and support pages. Init derives baseUrl, enables JavaScript,
 * DOM storage and database, registers a SolvvyJsBridge under the name "jsBridge", and installs
 * SolvvyWebViewClient and a WebChromeHandler. The owner must set progressBar and may set
 * cancelWebViewListener, which the client reads on page events. loadUrl and postUrl log the
 * request and call FS.trackWebView before delegating.
 */
package com.solvirel.app.cancel

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.ProgressBar
import com.fullstory.FS
import com.solvirel.app.build.BuildConfig
import unnamed.ApiUtils
import unnamed.Logger
import unnamed.CancelWebViewListener
import unnamed.SolvvyJsBridge
import unnamed.WebChromeHandler

open class SolvvyWebView(context: Context?, attrs: AttributeSet?) :
    WebView(context, attrs) {

    /**
     * Must be assigned before the first page finishes, because the client hides it in
     * onPageFinished and an unassigned lateinit throws there.
     */
    lateinit var progressBar: ProgressBar
    /**
     * When null, the client skips the injected scripts and error dialog. When set, the client
     * casts it to SolvvyWebActivity.
     */
    var cancelWebViewListener: CancelWebViewListener? = null

    /** The web host the pages load from: the site of the app's API host. */
    var baseUrl: String = ApiUtils.host

    fun setJavascriptInterface() {
        val jsBridge = SolvvyJsBridge(this)
        addJavascriptInterface(jsBridge, "jsBridge")
    }

    init {
        // The default API host maps to the default web URL. Any other host has every "api"
        // substring replaced by "www", so a host containing "api" twice changes in both places.
        if (ApiUtils.host.equals(BuildConfig.defaultApiUrl())) {
            baseUrl = BuildConfig.defaultWebUrl()
        } else {
            baseUrl = baseUrl.replace("api", "www")
        }

        settings.run{
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
        setJavascriptInterface()
        FS.setWebViewClient(this, SolvvyWebViewClient(this))
        setWebChromeClient(WebChromeHandler(2, this))
        if (!BuildConfig.isExternalBuild()) {
            // This setting is static on WebView, so it applies to every WebView in the process,
            // not just this one.
            setWebContentsDebuggingEnabled(true)
        }
    }


    override fun loadUrl(url: String) {
        Logger.logVerbose(TAG, "GET to url: $url")
        FS.trackWebView(this)
        super.loadUrl(url)
    }

    override fun postUrl(url: String, data: ByteArray) {
        Logger.logVerbose(TAG, "POST to url: $url")
        FS.trackWebView(this)
        super.postUrl(url, data)
    }

    companion object {
        private const val TAG = "SolvvyWebView"

        /** Read by SolvvyJsBridge.onResultPause before it acts (a class-init read, as ComponentsActivity.stability); never set. */
        @JvmField
        var defaultValue: Int = 0
    }


}
