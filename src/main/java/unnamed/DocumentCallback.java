package unnamed;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;
import com.solvirel.app.articles.ArticleReaderFragment;

/**
 * The article reader's document request (ArticleReaderObserver step 0, kind 1, the only kind
 * built): the server's document info for the article. The first document becomes the reader's
 * document and is stored, and the stored row goes on to the next step ({@link #next}). A failure or
 * an empty answer is logged and the reader stays as it is. {@link #refresh} is not read by kind 1.
 */
public final class DocumentCallback extends ApiCallback<Object> {
    public final int kind;
    public final ArticleReaderFragment fragment;
    public final Callback4 next;
    public final boolean refresh;

    public DocumentCallback(int kind, ArticleReaderFragment fragment, Callback4 next, boolean refresh) {
        this.kind = kind;
        this.fragment = fragment;
        this.next = next;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object response) {
        // documents/info answers with an array of documents (ApiRequest2's default path).
        Document[] documents = (Document[]) response;
        if (documents == null || documents.length == 0) {
            Logger.logErrorMessage("ArticleReaderFragment", "document info request returned no document");
            return;
        }
        final Document document = documents[0];
        fragment.document = document;
        DatabaseWorker.postTask(new DatabaseTask() {
            @Override
            public Object doInBackground() {
                DocumentsDbAdapter store = DocumentsDbAdapter.getDefaultInstance();
                store.insertDocument(document);
                return store.getDocument(document.getServerId());
            }

            @Override
            public void onPostExecute(Object result) {
                next.onResult(result);
            }
        });
    }

    @Override
    public void onFailure(FailureInfo failureInfo) {
        Logger.logErrorMessage("ArticleReaderFragment", "document info request failed: " + failureInfo);
    }
}
