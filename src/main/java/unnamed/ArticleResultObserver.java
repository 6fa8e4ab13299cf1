package unnamed;

import com.solvirel.app.articles.ArticleReaderFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The article reader's answer to its article load (ArticleReaderObserver step 1); a failure is logged and the
 * reader shows its unavailable-article error. The page's modules are not shown from here: the reader shows them
 * itself once the article's page has loaded (ArticleWebView's onPageFinished -> loadContentIfReady ->
 * loadArticleContent, which requests them under a spinner and adds them under the article, DocumentFetchCallback).
 * Held here as the reader's response, or shown through loadContentIfReady before the page has loaded, they took
 * the place of the reader's rows, the article's own row (its web view) with them (loadArticleContent replaces the
 * rows with a held response).
 */
public final class ArticleResultObserver implements SingleObserver<DiscoverResponse> {
    public final ArticleReaderFragment fragment;

    public ArticleResultObserver(ArticleReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(DiscoverResponse response) {
        Logger.logVerbose("ArticleReaderFragment", "article page loaded: " + response.getCompilationId());
    }

    @Override
    public void onError(Throwable e) {
        Logger.logErrorMessage("ArticleReaderFragment", "article load failed: " + e);
        fragment.showError(0);
    }
}
