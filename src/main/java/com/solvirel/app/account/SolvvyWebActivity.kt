/*
 * Shows a support chat page in a SolvvyWebView, loaded from the view's baseUrl once the view is
 * set up. onCreate links the progress bar, registers this activity as the cancel listener, enables
 * tracking, and adds three JavaScript interfaces before the page loads. onDestroy removes the same
 * three interface names and clears the listener before calling super. File-chooser results reach
 * the page through onActivityResult, and the Back key is handled inside the web view only on one
 * page.
 */
package com.solvirel.app.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fullstory.FS
import com.solvirel.app.cancel.SolvvyWebView
import com.solvirel.app.reader0.R
import com.datadog.android.webview.WebViewTracking
import unnamed.DatadogInitializer
import unnamed.CancelWebViewListener
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.LayoutSpec
import unnamed.SolvvyExitBridge
import unnamed.SolvvyJsBridge2
import unnamed.SolvvyWebJsBridge

class SolvvyWebActivity : AppCompatActivity(), NavigationGraphProvider, CancelWebViewListener {

    lateinit var contactUsWebView: SolvvyWebView
    private lateinit var progressBar: ProgressBar
    private lateinit var navGraph: LayoutSpec
    /**
     * Holds the page's pending file-chooser request until onActivityResult answers it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var supportOpened = false

    override val navigationGraph: ContentIndex
        get() = navGraph

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1 is forwarded, but the callback is cleared after every
        // result, so each callback is answered at most once.
        if (requestCode == 1) {
            // parseResult turns resultCode and data into the Uri array the page receives.
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
        }
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navGraph = LayoutSpec(14)

        setContentView(R.layout.activity_solvvy_web_layout)
        contactUsWebView = findViewById(R.id.contact_us_web_view)
        progressBar = findViewById(R.id.progress_bar)
        contactUsWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.spl_color_mobile_background_primary))
        // Tracking is enabled before loadUrl, so the first page load is covered.
        WebViewTracking.enable(contactUsWebView, DatadogInitializer.firstPartyHosts)
        contactUsWebView.progressBar = progressBar
        contactUsWebView.cancelWebViewListener = this
        contactUsWebView.addJavascriptInterface(SolvvyJsBridge2(), "supportOptionHandler")
        contactUsWebView.addJavascriptInterface(SolvvyExitBridge(this), "exitHandler")
        contactUsWebView.addJavascriptInterface(SolvvyWebJsBridge(this), "workflowHandler")

        FS.trackWebView(contactUsWebView)
        contactUsWebView.loadUrl("https://${contactUsWebView.baseUrl}/mobile/chat-support")
    }

    override fun onDestroy() {
        // These names must match the ones used in onCreate exactly, or that interface stays
        // registered.
        contactUsWebView.removeJavascriptInterface("supportOptionHandler")
        contactUsWebView.removeJavascriptInterface("exitHandler")
        contactUsWebView.removeJavascriptInterface("workflowHandler")
        // Clearing the listener drops the view's reference to this activity before it is
        // destroyed.
        contactUsWebView.cancelWebViewListener = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back on the support options page navigates back inside the web view
        if (keyCode == KeyEvent.KEYCODE_BACK && contactUsWebView.canGoBack()) {
            // canGoBack is checked first, so goBack never runs on empty history. The match is on
            // the exact URL string, so a query or fragment on the page stops it. Otherwise the
            // event goes to the default handling.
            if (contactUsWebView.url == "https://cdn.solvvy.com/deflect/customization/readerapp/support.html") {
                contactUsWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun openExternalLink(activity: SolvvyWebActivity, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
