/*
 * Ties a fixed coroutine context to a WebView that is set later and stays null until then.
 */
package unnamed;

import android.webkit.WebView;

import kotlin.coroutines.CoroutineContext;

public final class WebViewScope {
    public final CoroutineContext coroutineContext;
    public WebView webView;

    public WebViewScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }
}
