package unnamed;

import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the modules of an article's page for the article reader (ArticleReaderFragment.articleLoader,
 * ArticleReaderObserver step 1): the server's article modules (articles/issue) of the stored
 * document, fetched off the main thread and answered on it. A failure ends the Single with the
 * {@link ApiException}. {@code refresh} is not read: the request is always sent.
 */
public final class ArticleLoader {
    public final Single<DiscoverResponse> load(final Document3 document, boolean refresh) {
        final int documentId = document.getServerId();
        return Single.fromCallable(() -> (DiscoverResponse) ApiClient.unwrapResponse(
                        ApiUtils.get(ApiRequests.ArticleModules.create(documentId)), "Article Modules Get"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
