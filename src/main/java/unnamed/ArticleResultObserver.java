package unnamed;

import com.solvirel.app.articles.ArticleReaderFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The article reader's answer to its article load (ArticleReaderObserver step 1): the page's
 * modules become the reader's response, which loadContentIfReady shows; a failure is logged and the
 * reader shows its unavailable-article error.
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
        fragment.responseData = response;
        fragment.loadContentIfReady();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logErrorMessage("ArticleReaderFragment", "article load failed: " + e);
        fragment.showError(0);
    }
}
