/*
 * Runs a web-based subscription cancellation flow inside a WebView and turns the page's outcome
 * into native callbacks. startLogin posts the session key to a login page on the web host derived
 * from the API host. When that page finishes, the WebViewClient loads the cancellation page for
 * the stored order id. Page scripts then call the jsBridge object, which forwards cancel, extend,
 * stay, pause, lite, contact, navigation and error events to the Listener. setProgressBar has to
 * be called before startLogin.
 */
package com.solvirel.app.cancel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solvirel.app.HttpCredentials;
import unnamed.Logger;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.SessionManager;
import com.solvirel.app.config.DebugMode;
import com.solvirel.app.download.DownloadHelper;
import com.solvirel.app.feedback.message.MessageHelper;
import com.solvirel.app.reader0.R;

import core.common.api.ApiConfig;
import core.common.api.models.ContentType;
import core.common.api.models.Document;
import core.common.api.models.Interest;

import i.e.b.a.b;

import java.util.Locale;

public class CancelWebView extends WebView {
    private static final String TAG = "CancelWebView";
    /**
     * This is the web host, not the API host itself. toWebHost computes it once at construction,
     * and it is used both to build page URLs and to decide which navigations stay in this view.
     */
    private final String apiHost;
    /**
     * Null until startLogin sets it; onPageFinished compares every finished URL against it to
     * decide whether to chain to the cancellation page.
     */
    private String loginUrl;
    private ProgressBar progressBar;
    /**
     * Zero until startLogin stores it; read only when the cancellation URL is built.
     */
    private int orderId;
    /**
     * May be null. Every use in this class checks it first, and each callback reads it at call
     * time, so a listener set later still gets events.
     */
    private Listener listener;

    public interface Listener {
        void onCancel();
        void onExtend();
        void onStay();
        void onPause();
        void onLite();
        void onContact();
        /**
         * Called when the page asks to open a browse section
         * @param i intent to start activity if needed
         */
        void onOpenBrowse(Intent i);
        /**
         * Called when the page asks to open a document
         * @param i intent to start activity if needed
         */
        void onOpenDocument(Intent i);
        /**
         * Called when the page asks to open an interest
         * @param i intent to start activity if needed
         */
        void onOpenInterest(Intent i);
        void onError(String explanation); //Called by Java AND Javascript side!
        /**
         * Called when the page requests a file chooser.
         * The host Activity should properly handle the following callback with an intent to acquire
         * a file.
         */
        boolean onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        /**
         * Forwarded for every page, including the login page and the about:blank shown after a
         * load error.
         */
        void onPageFinished2(String url);
        void onPageStarted2(String url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CancelWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.apiHost = toWebHost(ApiConfig.getApiHost());

        // JavaScript must be on for page scripts to reach jsBridge; DOM storage and the database
        // setting let the page keep web storage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);

        setJavascriptInterface();
        initWebViewClient();
        initChromeClient();

        // The debugging switch is static, so it applies to every WebView in the process, not just
        // this one.
        if (!DebugMode.isDisabled()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Query parameters are appended in this order and encoded by Uri.Builder. For orderId 42 with
     * default locale en_US, the query reads
     * android_webview=true&order_id=42&skip_cancel_test=false&locale=en_US, followed by
     * api_version.
     */
    private String getCancellationUrl() {
        final Uri.Builder builder = new Uri.Builder();
        //https://<apiHost>/account-settings/cancel-order?android_webview=true&order_id=<the order_id>&skip_cancel_test=false
        builder.scheme("https").authority(apiHost)
            .appendPath("account-settings").appendPath("cancel-order")
            .appendQueryParameter("android_webview", "true")
            .appendQueryParameter("order_id", String.valueOf(orderId))
            .appendQueryParameter("skip_cancel_test", String.valueOf(false))
            .appendQueryParameter("locale", Locale.getDefault().toString())
            .appendQueryParameter("api_version", String.valueOf(ApiConfig.getApiVersion()));
        return builder.toString();
    }

    // Wrap WebViews method so we can log each url before loading it
    @Override
    public void loadUrl(final String url) {
        Logger.verbose(TAG, "GET to url: " + url);
        super.loadUrl(url);
    }

    @Override
    public void postUrl(final String url, final byte[] postData) {
        Logger.verbose(TAG, "POST to url: " + url);
        super.postUrl(url, postData);
    }

    /**
     * Can be replaced or set to null at any time; nothing is buffered, so events fired while it is
     * null are dropped.
     */
    public void setCancelWebViewListener(final Listener listener) {
        this.listener = listener;
    }

    public void setJavascriptInterface() {
        addJavascriptInterface(
            new Object() {
                @JavascriptInterface
                public void onResultCancel() {
                    Logger.debug(TAG, "jsBridge: onResultCancel");
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @JavascriptInterface
                public void onResultExtend() {
                    Logger.debug(TAG, "jsBridge: onResultExtend");
                    if (listener != null) {
                        listener.onExtend();
                    }
                }

                @JavascriptInterface
                public void onResultStay() {
                    Logger.debug(TAG, "jsBridge: onResultStay");
                    if (listener != null) {
                        listener.onStay();
                    }
                }

                @JavascriptInterface
                public void onResultPause() {
                    Logger.debug(TAG, "jsBridge: onResultPause");
                    // Unlike the other results, pause ends the local session first, so the
                    // listener is called after the session is already inactive.
                    clearSession();
                    if (listener != null) {
                        listener.onPause();
                    }
                }

                @JavascriptInterface
                public void onResultLite() {
                    Logger.debug(TAG, "jsBridge: onResultLite");
                    if (listener != null) {
                        listener.onLite();
                    }
                }

                @JavascriptInterface
                public void onResultContact() {
                    Logger.debug(TAG, "jsBridge: onResultContact");
                    if (listener != null) {
                        listener.onContact();
                    }
                }

                @JavascriptInterface
                public void openBrowse(final String name, final String title) {
                    Logger.debug(TAG, "jsBridge: openBrowse " + name + ", " + title);
                    final Intent i = new Intent();
                    // The intent carries only a ContentType built from the name and title, under
                    // content_type; the listener decides whether to start an activity with it.
                    final ContentType ct = new ContentType();
                    ct.setName(name);
                    ct.setTitle(title);
                    i.putExtra("content_type", ct);
                    if (listener != null) {
                        listener.onOpenBrowse(i);
                    }
                }

                @JavascriptInterface
                public void openDoc(final int docId, final String name) {
                    Logger.debug(TAG, "jsBridge: openDoc " + docId + ", " + name);
                    final Intent i = new Intent();
                    // The document is a stub holding only id and title; the id is also put on its
                    // own under doc_id.
                    Document document = new Document();
                    document.setId(docId);
                    document.setTitle(name);
                    i.putExtra("doc_id", docId);
                    i.putExtra("document", document);
                    if (listener != null) {
                        listener.onOpenDocument(i);
                    }
                }

                @JavascriptInterface
                public void openInterest(final int interestId, final String name) {
                    Logger.debug(TAG, "jsBridge: openInterest " + interestId + ", " + name);
                    final Intent i = new Intent();
                    // As with documents, the id is put both raw under interest_id and inside an
                    // Interest built from id and name.
                    Interest interest = new Interest(interestId, name);
                    i.putExtra("interest_id", interestId);
                    i.putExtra("interest", interest);
                    if (listener != null) {
                        listener.onOpenInterest(i);
                    }
                }

                @JavascriptInterface
                public void onResultError(final String explanation) {
                    Logger.debug(TAG, "jsBridge: onResultError " + explanation);
                    if (listener != null) {
                        listener.onError(explanation);
                    }
                }

                @JavascriptInterface
                public void onResultError() {
                    Logger.debug(TAG, "jsBridge: onResultError");
                    String errorMessage = SolvirelApp.instance.getString(R.string.CancellationFailed);
                    if (listener != null) {
                        listener.onError(errorMessage);
                    }
                    MessageHelper.show(errorMessage, MessageHelper.MessageType.alert);
                }
            },
            "jsBridge"
        );
    }

    public void setProgressBar(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Each of the three known API hosts maps to its matching web host. Any other value is returned
     * unchanged, so that host serves both the API and the pages.
     */
    private static String toWebHost(final String apiHost) {
        if ("api.solvirel.com".equals(apiHost)) {
            return "www.solvirel.com";
        } else if ("api.staging.solvirel.com".equals(apiHost)) {
            return "www.staging.corp.solvirel.com";
        } else if ("api.development.solvirel.com".equals(apiHost)) {
            return "www.development.corp.solvirel.com";
        } else {
            return apiHost;
        }
    }

    private void initChromeClient() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage cm) {
                // Returning false leaves the message to WebView's default handling; returning true
                // marks it handled after logging it here.
                if (DebugMode.isDisabled()) {
                    return false;
                } else {
                    Logger.verbose(TAG, "Javascript console message: [" + cm.messageLevel() + ", " + cm.sourceId() + ":" + cm.lineNumber() + "] " + cm.message());
                    return true;
                }
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // With no listener this returns false, so no chooser is shown. A listener that
                // returns true must later invoke filePathCallback, with null to cancel.
                return listener != null && listener.onFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }

    private void initWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                Logger.debug(TAG, "onPageFinished url " + url);
                // Every finished page records the view's context as the app's current activity,
                // which assumes the view was created with an Activity context.
                SolvirelApp.instance.setCurrentActivity((Activity) getContext());
                // loginUrl will load before cancelUrl
                if (url.equals(loginUrl)) {
                    // The progress bar stays visible across this chained load; only a non-login
                    // page, such as the cancellation page or about:blank, hides it.
                    loadUrl(getCancellationUrl());
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onPageFinished2(url);
                }
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted2(url);
                }
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                // Replacing the failed page with about:blank lets its onPageFinished hide the
                // progress bar and pass about:blank to onPageFinished2. After that, both the
                // listener and an alert get the failure text.
                Logger.debug(TAG, "onReceivedError: errorcode " + errorCode + " description " + description + " failingUrl " + failingUrl);
                // The error message is a user message so its localized.
                loadUrl("about:blank");
                String errorMessage = SolvirelApp.instance.getString(R.string.CancellationFailed);
                if (listener != null) {
                    listener.onError(errorMessage);
                }
                MessageHelper.show(errorMessage, MessageHelper.MessageType.alert);
            }

            @Override
            public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
                Logger.debug(TAG, "onReceivedHttpAuthRequest: host " + host + "; realm " + realm);
                // When debug mode is disabled, every challenge is cancelled. Otherwise stored
                // credentials are sent only if both are set and ApiConfig says the host needs HTTP
                // auth.
                if (DebugMode.isDisabled()) {
                    handler.cancel();
                    return;
                }
                if (HttpCredentials.username != null && HttpCredentials.password != null && ApiConfig.requiresHttpAuth(host)) {
                    handler.proceed(HttpCredentials.username, HttpCredentials.password);
                } else {
                    Logger.debug(TAG, "onReceivedHttpAuthRequest credentials are Null or host is not known to need Http authentication!");
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Logger.debug(TAG, "redirect url " + url);
                // Navigations, redirects included, stay inside this WebView only on the web host;
                // any other origin is not loaded here.
                final Uri uri = Uri.parse(url);
                // Returning true keeps the WebView from loading the URL. For example, an http link
                // to the web host or an https link to another host returns true, while https to
                // apiHost returns false and loads in place.
                return !"https".equals(uri.getScheme()) || !apiHost.equals(uri.getHost());
            }
        });
    }

    /**
     * Stores orderId and loginUrl before posting, because onPageFinished and getCancellationUrl
     * read them when the login page finishes. A second call restarts the flow with the new order
     * id. The progress bar is shown at once, so setProgressBar must have been called.
     */
    public void startLogin(final int orderId) {
        /*
            This function requests a login session with the user's api session.
            The login is used to cancel the users subscription.

            The order of events is this:
            1) Method is called with the orderId of the subscription to cancel
            2) A POST is made to: https://<host>/login/login_with_api_session
                This POST contains the api key and the session key for the user
            3) CancelWebView.onPageFinished() is called
                and calls CancelWebView.loadUrl() with the getCancellationUrl
             */
        progressBar.setVisibility(View.VISIBLE);
        this.orderId = orderId;
        this.loginUrl = String.format(Locale.US, "https://%s/login/login_with_api_session", apiHost);
        // The form body puts the api key first and the session key from ApiConfig second.
        final String postData = String.format(Locale.US, "api_key=%s&session_key=%s",
                                                          "YOUR_API_KEY",
                                                          ApiConfig.getSessionKey());
        postUrl(loginUrl, postData.getBytes(b.b));
    }

    /**
     * Called only from onResultPause, so it runs on the bridge's background thread. It refreshes
     * the session manager, marks the session inactive, then syncs downloads.
     */
    private void clearSession() {
        final SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.refresh();
        sessionManager.setActive(false);
        DownloadHelper.sync();
    }
}
