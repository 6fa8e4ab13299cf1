/*
 * Renders an article inside a WebView by loading one fixed URL and answering that request itself.
 * The HTML is fetched through the API, and a restriction header on the response sets the reader
 * fragment's preview flag. setup(fragment) must run first: it links the fragment and then loads
 * the URL, and the request is intercepted. When the page finishes, the font scale is applied, a
 * text-selection listener is injected that calls the jsBridge interface, and network images are
 * unblocked. Clicked links never navigate in place; they open either as an in-app document or
 * outside the view.
 */
package com.solvirel.app.articles;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.build.BuildConfig;

import java.util.List;
import java.util.Map;

import unnamed.ApiCall;
import unnamed.ApiRequest2;
import unnamed.ApiRequest3;
import unnamed.ApiUtils;
import unnamed.Logger;
import unnamed.ArrayUtils;
import unnamed.DocumentLauncher;
import unnamed.HttpResponse;
import unnamed.JavascriptBridge;
import unnamed.MainThreadPoster;
import unnamed.RestrictionErrorHandler;
import unnamed.RestrictionInfo;
import unnamed.SwitchRunnable2;
import unnamed.UrlUtils;

public class ArticleWebView extends WebView {

    /**
     * Null until setup runs, and the client callbacks dereference it without checks, so setup must
     * come before any page load.
     */
    public ArticleReaderFragment readerFragment;

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Images stay blocked until onPageFinished lifts the block, so the text renders first.
        getSettings().setBlockNetworkImage(true);

        // Registered before any page loads, so the injected selection script can reach jsBridge on
        // the first page.
        setJavascriptInterface();
        FS.setWebViewClient(this, new WebViewClient() {

            private final ArticleWebView webView = ArticleWebView.this;

            @Override
            public void onPageFinished(WebView view, String url) {
                webView.readerFragment.loadContentIfReady();

                webView.setTextScale(webView.readerFragment.displayOptions.fontScale);
                FS.trackWebView(webView);

                // The injected listener passes the current selection text to
                // jsBridge.onTextSelectedForDictionary on every selection change.
                webView.loadUrl("javascript:document.addEventListener(\"selectionchange\", function(e) { jsBridge.onTextSelectedForDictionary(window.getSelection().toString()); });");
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logInfoWithTag("ArticleWebView", "webview trying to load url: " + url);
                // While the fragment is detached nothing opens, but the URL is still consumed by
                // the return below.
                if (webView.readerFragment.getActivity() != null) {
                    Uri uri = Uri.parse(url);
                    // All three checks must pass: a document URI, a path matching the content
                    // pattern, and a URI that converts to a Document; anything else opens as a
                    // plain URL.
                    if (UrlUtils.isDocumentUri(uri)
                            && (uri != null && UrlUtils.CONTENT_PATH_PATTERN.matcher(uri.getPath()).matches())
                            && UrlUtils.toDocument(uri) != null) {
                        Document document = UrlUtils.toDocument(uri);
                        DocumentLauncher launcher = DocumentLauncher.create(webView.readerFragment.getActivity());
                        launcher.setDocument(document);
                        launcher.referrer = "reader";
                        launcher.launch();
                    } else {
                        ArrayUtils.openUrl(webView.readerFragment.getActivity(), url);
                    }
                }
                // True in every case, so the WebView never navigates away from the article itself.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only this exact URL, the one loaded by setup, is answered here; every other
                // request gets the default handling.
                if (url.equals("https://solvirel.com/articles/content")) {

                    // The article HTML is fetched through the API so the restriction headers can be read
                    int documentId = webView.readerFragment.document.getServerId();

                    ApiRequest3 request = new ApiRequest3("articles/content", HttpResponse.class, false);
                    request.addParam(documentId, "document_id");
                    // shouldInterceptRequest runs off the UI thread, so a blocking call is made
                    // here and fragment work is posted to the main thread afterwards.
                    ApiCall apiCall = ApiUtils.get(request).execute();

                    if (apiCall.success) {
                        HttpResponse response = (HttpResponse) apiCall.result;
                        Map<String, List<String>> headerMap = response.getHeaders();
                        // Stays -1 when the header is missing or unparseable, which leads to the
                        // unknown branch. For example, header "2" gives isPreview FALSE, and no
                        // header gives -1 and isPreview null.
                        int restrictionLevel = -1;
                        try {
                            List<String> restrictionLevels = headerMap.get("Solvirel-Restriction-Level");
                            if (restrictionLevels != null && !restrictionLevels.isEmpty()) {
                                restrictionLevel = Integer.parseInt(restrictionLevels.get(0));
                            } else {
                                Logger.logFatalTagged("ArticleWebView", "Solvirel-Restriction-Level header is missing");
                            }
                        } catch (NumberFormatException e) {
                            Logger.reportFatal(e, "ArticleWebView", "could not parse Solvirel-Restriction-Level from header");
                        }

                        ArticleReaderFragment fragment = webView.readerFragment;
                        // Level 1 turns preview mode on and level 2 turns it off. Any other value
                        // leaves isPreview null.
                        if (restrictionLevel == 1) {
                            fragment.isPreview = Boolean.TRUE;
                        } else if (restrictionLevel == 2) {
                            fragment.isPreview = Boolean.FALSE;
                        } else {
                            Logger.logFatalTagged("ArticleReaderFragment", "unknown restrictionLevel : " + restrictionLevel);
                            fragment.isPreview = null;
                        }

                        // Posted only after isPreview is set, so the runnable sees the new value
                        // on the main thread.
                        MainThreadPoster.post(new SwitchRunnable2(1, fragment));
                        // The API response body becomes the page content for the fixed URL.
                        return new WebResourceResponse("text/html", "UTF-8", response.getInputStream());
                    } else {
                        Map errorHeaders = apiCall.failure.headers;
                        RestrictionInfo errorRestrictionInfo = new RestrictionInfo(9);
                        // Code 0 remains when there are no error headers, the header is absent, or
                        // its value fails to parse.
                        errorRestrictionInfo.restrictionCode = 0;
                        if (errorHeaders != null) {
                            try {
                                List restrictionCodes = (List) errorHeaders.get("Solvirel-Restriction-Code");
                                if (restrictionCodes != null && !restrictionCodes.isEmpty()) {
                                    errorRestrictionInfo.restrictionCode = Integer.parseInt((String) restrictionCodes.get(0));
                                } else {
                                    Logger.logWarning("ArticleWebView", "Solvirel-Restriction-Code header is missing in error response");
                                }
                            } catch (NumberFormatException e) {
                                Logger.reportFatal(e, "ArticleWebView", "could not parse Solvirel-Restriction-Code from header string");
                            }
                        }
                        MainThreadPoster.post(new RestrictionErrorHandler(1, webView, errorRestrictionInfo));
                        // A null data stream leaves the page empty while the posted handler deals
                        // with the restriction on the main thread.
                        return new WebResourceResponse("text/html", "UTF-8", null);
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        });

        // Remote debugging of web contents is turned on for every build except external ones.
        if (!BuildConfig.isExternalBuild()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public final void loadUrl(String url) {
        Logger.logVerbose("ArticleWebView", "GET to url: " + url);
        FS.trackWebView(this);
        super.loadUrl(url);
    }

    public void setJavascriptInterface() {
        // The name "jsBridge" must match the name used by the script injected in onPageFinished.
        addJavascriptInterface(new JavascriptBridge(this), "jsBridge");
    }

    public void setTextScale(float fontScale) {
        // For example, fontScale 1.5 gives "javascript:void(mobileAppUI.changeFontSize(1.5));".
        // This relies on the page defining mobileAppUI.
        String scriptString = "javascript:void(mobileAppUI.changeFontSize(" + fontScale + "));";
        FS.trackWebView(this);
        loadUrl(scriptString);
    }

    public void setup(ArticleReaderFragment fragment) {
        // Only the first call takes effect; later calls, even with another fragment, are ignored.
        if (readerFragment == null) {
            readerFragment = fragment;
            // When the fragment already had a web view, this one serves cached responses before
            // going to the network.
            if (readerFragment.webView != null) {
                getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            readerFragment.webView = this;
            FS.trackWebView(this);
            // Loading this URL triggers shouldInterceptRequest, which fetches the real content.
            loadUrl("https://solvirel.com/articles/content");
        }
    }
}
