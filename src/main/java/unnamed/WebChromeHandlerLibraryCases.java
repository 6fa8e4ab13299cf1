package unnamed;

import android.webkit.WebView;

import com.iterable.iterableapi.IterableInAppFragmentHTMLNotification;

/**
 * Library twin, kept out of the build: kind 1 of WebChromeHandler, the Iterable SDK's
 * own web chrome client for its in-app HTML message (its progress callback and the no-argument
 * constructor that builds it), moved here word for word; no file of the app builds it.
 */
final class WebChromeHandlerLibraryCases {
    public final int kind;
    public Object target;

    public void onProgressChanged(WebView webView, int i) {
        switch (this.kind) {
            case 1:
                if (i == 100) {
                    ((IterableInAppFragmentHTMLNotification) this.target).q();
                    return;
                }
                return;
        }
    }

    public WebChromeHandlerLibraryCases() {
        this.kind = 1;
    }

}
