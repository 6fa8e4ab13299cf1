// Stand-in for the FullStory SDK (not served here): the plugin's injected calls under their
// instrumentation name; each hands on to the same call of com.fullstory.FS.
package com.fullstory.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fullstory.FS;

/** Injected calls, the same as FS's. */
public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static void Resources_setImageResource(ImageView view, int resId) {
        FS.Resources_setImageResource(view, resId);
    }

    public static void trackWebView(WebView webView) {
        FS.trackWebView(webView);
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        FS.setWebViewClient(webView, client);
    }
}
