/*
 * Wires the support page into the app. When the page at one fixed support URL starts loading, a
 * config object is injected; when it finishes, JavaScript handler stubs are injected that forward
 * to page-side objects. Both scripts run in the listener activity's contactUsWebView, not in the
 * view passed to the callback. A finished page with a listener set also gets its background colour
 * and enabled state. Load errors blank the view, show a dialog if a listener is present, and
 * always show a toast.
 */
package com.solvirel.app.cancel

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.account.SolvvyWebActivity
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.reader0.R
import unnamed.DialogBuilder
import unnamed.StaticToaster
import unnamed.Logger
import unnamed.MainThreadPoster
import unnamed.UiHelpers2
import unnamed.ViewUtils
import unnamed.DocumentMapper

internal class SolvvyWebViewClient(private val mWebView: SolvvyWebView?) : WebViewClient() {
    /**
     * Returning false lets the WebView load every URL itself; this override only logs redirects.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger.logDebugWithTag(LOG_TAG, "redirect url $url")
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The listener is cast to SolvvyWebActivity, which throws ClassCastException if another
        // listener type is attached.
        if (mWebView?.cancelWebViewListener != null) {
            val solvvySplRequestedUrl = "https://cdn.solvvy.com/deflect/customization/solvirel/support.html"
            val activity = mWebView.cancelWebViewListener as SolvvyWebActivity

            // An exact string match is used, so a different query string or trailing slash skips
            // the injection.
            if (url?.equals(solvvySplRequestedUrl) == true) {

                val webView = activity.contactUsWebView
                val nativeBridgeName = UiHelpers2.getVersionName(SolvirelApp.instance)
                val manufacturer: String = Build.MANUFACTURER
                val model: String = Build.MODEL
                val androidOS: String = Build.VERSION.RELEASE
                val isDarkMode: Boolean = DocumentMapper.isDarkMode(activity)
                // Because of the || fallback, an existing window.solvvyConfig is kept and this
                // object only applies when the page has none. isDarkMode is appended unquoted, so
                // it becomes a JavaScript true or false.
                val initialNativeBridgeFlag =
                    "javascript: " +
                            "window.solvvyConfig = window.solvvyConfig || {" +
                            " platform : 'android'," +
                            "solvirel_version : '" + nativeBridgeName + "', " +
                            "solvirel_environment : 'release', " +
                            "brand : '" + manufacturer + "', " +
                            "model : '" + model + "', " +
                            "os_version : '" + androidOS + "', " +
                            "isDarkMode : " + isDarkMode +
                            "}; " +
                            "window.solvvy = window.solvvy || {};"
                FS.trackWebView(webView)
                webView.loadUrl(initialNativeBridgeFlag)

            }
        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger.logDebugWithTag(LOG_TAG, "onPageFinished url $url")
        val application = SolvirelApp.instance
        // The language is reapplied after every finished page. The cast requires the view's
        // context to be an Activity.
        application.applyLanguage(mWebView?.context as Activity)

        // A loaded page's url never equals null, so the failure dialog is not reached here
        if (url!!.equals(null)) {
            showCancelSubFailedResponse(mWebView?.cancelWebViewListener as SolvvyWebActivity)
        } else {
            mWebView?.progressBar?.visibility = View.GONE
        }
        if (mWebView?.cancelWebViewListener != null) {
            val solvvySplRequestedUrl = "https://cdn.solvvy.com/deflect/customization/solvirel/support.html"
            val activity = mWebView.cancelWebViewListener as SolvvyWebActivity

            // Unlike the start-time script, this one assigns window.solvvy.native outright,
            // replacing any earlier handlers. Each stub calls a global supportOptionHandler,
            // exitHandler or workflowHandler object, which must exist in the page for the call to
            // work.
            if (url?.equals(solvvySplRequestedUrl) == true) {

                val webView = activity.contactUsWebView

                val nativeBridgeFlag =
                    "javascript: " +
                            "window.solvvy = window.solvvy || {};" +
                            "window.solvvy.native = window.solvvy.native || {};" +
                            "window.solvvy.native = { " +
                            "androidSupportOptionHandler: {}, " +
                            "androidExitHandler: {}, " +
                            "androidWorkflowHandler: {} " +
                            "};" +
                            "window.solvvy.native.androidSupportOptionHandler.handle = function(" +
                            "option, question) " +
                            "{ supportOptionHandler.handleSupportOption(option, question); };" +
                            "window.solvvy.native.androidExitHandler.handle = function() " +
                            "{ exitHandler.handleExit(); };" +
                            "window.solvvy.native.androidWorkflowHandler.handle = function" +
                            "(actionId) { workflowHandler.handleWorkflowAction(actionId); };"

                FS.trackWebView(webView)
                webView.loadUrl(nativeBridgeFlag)
            }

            // These steps run for every finished page while a listener is set, not only for the
            // support URL.
            val color = ContextCompat.getColor(activity, R.color.spl_color_mobile_background_primary)
            activity.contactUsWebView.setBackgroundColor(color)
            ViewUtils.setEnabledState(activity.contactUsWebView, true)
        }
    }

    private fun showCancelSubFailedResponse(solvvyWebActivity: SolvvyWebActivity) {
        solvvyWebActivity.run {
            val fragmentManager = this.supportFragmentManager
            val alertDialog = DialogBuilder(24)
            alertDialog.setMessage(R.string.manage_subscription_cancel_dialog_body)
            alertDialog.show(fragmentManager, "SolvvyWebViewActivity")
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        Logger.logDebugWithTag(LOG_TAG, "onReceivedHttpAuthRequest: host $host; realm $realm")
        // The request is always cancelled, so no credentials are ever sent. External builds then
        // return before the second log line.
        handler?.cancel()

        if (BuildConfig.isExternalBuild()) {
            return
        }
        Logger.logDebugWithTag(LOG_TAG, "onReceivedHttpAuthRequest credentials are Null or host is not known to need Http authentication!")
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Logger.logDebugWithTag(
            LOG_TAG,
            "onReceivedError: errorcode $errorCode description $description failingUrl $failingUrl"
        )
        FS.trackWebView(mWebView)
        // The failing page is replaced with a blank one before the error is reported.
        mWebView?.loadUrl("about:blank")
        val application = SolvirelApp.instance
        val alertMessage = application.getString(R.string.CancellationFailed)
        if (mWebView?.cancelWebViewListener != null) {
            val solvvyWebActivity: SolvvyWebActivity = mWebView.cancelWebViewListener as SolvvyWebActivity
            solvvyWebActivity.run {
                // The dialog is posted to the main thread and shown on the activity's fragment
                // manager.
                MainThreadPoster.post {
                    val alertDialog = DialogBuilder(24).setMessage(alertMessage)
                    alertDialog.show(supportFragmentManager, "SolvvyWebViewActivity")
                }
            }
        }
        // The failure is shown as a long toast even when no listener is set and no dialog is shown.
        StaticToaster.showToast(1, alertMessage)
    }

    companion object {
        private const val LOG_TAG = "SolvvyWebView"
    }
}
