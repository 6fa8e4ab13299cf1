package unnamed;

import android.webkit.JavascriptInterface;

import com.solvirel.app.articles.ArticleWebView;

/**
 * The article page's "jsBridge": the page reports the text selected in it, which the reader's
 * dictionary panel looks up (an empty selection hides the panel). The page calls in on a
 * background thread, so the lookup is posted to the main thread.
 */
public final class JavascriptBridge {
    public final ArticleWebView webView;

    public JavascriptBridge(ArticleWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void onTextSelectedForDictionary(final String text) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DictionaryPopup panel = webView.readerFragment.dictionaryPanel;
                if (panel != null) {
                    panel.updateDefinition(0, text);
                }
            }
        });
    }
}
