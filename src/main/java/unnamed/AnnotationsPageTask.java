/*
 * Wraps one of two deferred actions in a single runnable, and the constructor used decides which
 * one. The first delivers a cached annotations page to a callback. The second requests access data
 * for one document. Each constructor fixes kind, and run casts the shared payload and callback
 * fields back to the types that kind implies.
 */
package unnamed;

import com.solvirel.api.models.UserAnnotations;

public final class AnnotationsPageTask implements RunnableTask2 {
    /**
     * Set to 0 for the cached-page action and 1 for the document request; run sends any value
     * other than 0 down the request branch.
     */
    public final int kind;
    public final int number;
    public final Object payload;
    public final Object callback;

    /**
     * Here number is the page number, used only in the failure message.
     */
    public AnnotationsPageTask(UserAnnotations userAnnotations, int n, ActionLambda actionLambda) {
        this.kind = 0;
        this.payload = userAnnotations;
        this.number = n;
        this.callback = actionLambda;
    }

    public AnnotationsPageTask(int n, DocumentsDbAdapter documentsDbAdapter, DocumentAccessCallback documentAccessCallback) {
        this.kind = 1;
        this.number = n;
        this.payload = documentsDbAdapter;
        this.callback = documentAccessCallback;
    }

    @Override
    public final void run() {
        int n = this.number;
        switch (this.kind) {
            case 0: {
                UserAnnotations userAnnotations = (UserAnnotations) this.payload;
                ActionLambda actionLambda = (ActionLambda) this.callback;
                // A missing cache entry is logged as fatal and reported to the callback as a
                // failure whose message is built from the page number. The callback is still
                // invoked, so the caller always gets an answer.
                if (userAnnotations == null) {
                    Logger.logFatalTagged("AnnotationsApiDataSource", "null cached response for page " + n);
                    actionLambda.invoke(new Failure2(MessageText.prefixed(n, "No cache entry for page "), null));
                } else {
                    actionLambda.invoke(new FollowingUpdateSuccess(userAnnotations));
                }
                return;
            }
            default: {
                DocumentsDbAdapter documentsDbAdapter = (DocumentsDbAdapter) this.payload;
                DocumentAccessCallback documentAccessCallback = (DocumentAccessCallback) this.callback;
                ApiRequest apiRequest = new DocumentRequestBuilder("documents/access", DocumentAccessResponse[].class, false);
                // In this branch number is a document id, sent as a one-element document_ids
                // array. The asynchronous response goes to a PromoCallback holding the id, the
                // adapter and the caller's callback.
                apiRequest.addParam(new int[]{n}, "document_ids");
                ApiUtils.get(apiRequest).execute(new PromoCallback(n, documentsDbAdapter, documentAccessCallback));
                return;
            }
        }
    }
}
