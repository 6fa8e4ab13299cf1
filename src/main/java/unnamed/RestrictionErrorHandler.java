package unnamed;

import com.solvirel.app.articles.ArticleWebView;

/**
 * Shows an article's restriction error on the main thread (ArticleWebView posts it from the
 * WebView's request thread): the reader fragment's error overlay for the reported code.
 */
public final class RestrictionErrorHandler implements Runnable {
    public final int kind;
    public final ArticleWebView webView;
    public final RestrictionInfo restrictionInfo;

    public RestrictionErrorHandler(int kind, ArticleWebView webView, RestrictionInfo restrictionInfo) {
        this.kind = kind;
        this.webView = webView;
        this.restrictionInfo = restrictionInfo;
    }

    @Override
    public void run() {
        webView.readerFragment.showError(restrictionInfo.restrictionCode);
    }
}
