/*
 * Result callback shared by three requests and selected by kind: closing a promo (0), loading
 * annotations for a page (1) and the DocumentsDbAdapter request (2). Each constructor fixes kind
 * and stores its collaborators in the untyped source and target fields, which the callbacks cast
 * back according to kind. rowId carries the promo row id, the page number or the document id. On
 * failure, kind 0 logs warnings, kind 1 hands the callback a Failure2, and kind 2 hands the
 * consumer a restriction built from the id.
 */
package unnamed;

import com.solvirel.api.models.UserAnnotations;

public final class PromoCallback extends ResultCallback {

    public final int kind;
    public final Object source;
    public final Object target;
    public final int rowId;

    /**
     * Kind 0: parent supplies the promo type for log lines, and onComplete runs after a successful
     * close.
     */
    public PromoCallback(CompletionListener onComplete, ContextBoundHandler parent, int promoRowId) {
        this.kind = 0;
        this.target = onComplete;
        this.source = parent;
        this.rowId = promoRowId;
    }

    public PromoCallback(int documentId, DocumentsDbAdapter adapter, ResultHandler consumer) {
        this.kind = 2;
        this.source = adapter;
        this.target = consumer;
        this.rowId = documentId;
    }

    /**
     * Kind 1: the page number becomes rowId and is used in failure messages and background tasks.
     */
    public PromoCallback(MultiCallbackHolder prefetcher, int pageNumber, ActionLambda onComplete) {
        this.kind = 1;
        this.source = prefetcher;
        this.rowId = pageNumber;
        this.target = onComplete;
    }

    @Override
    public void onFailure(FailureInformation info) {
        switch (this.kind) {
            case 0:
                Logger.logWarningDefault(
                    "promos/close failed for promo: promo_type = " + ((ContextBoundHandler)this.source).context.getType() + "; promo_row_id " + this.rowId);
                Logger.logWarningDefault(info.toString());
                return;
            case 1:
                // Kind 1 gives the callback both a page-specific message and the original
                // throwable.
                var throwable = info.throwable;
                ((ActionLambda)this.target)
                    .invoke(new Failure2(StringUtils5.prefixWithId(this.rowId, "Failed to load annotations for page "), throwable));
                return;
            default:
                // Kind 2 ignores info and answers the consumer with a restriction built from the
                // document id alone.
                Restriction restriction = BaseBuilder.createRestriction(this.rowId);
                ((ResultHandler)this.target).accept(restriction);
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        var rowId = this.rowId;
        switch (this.kind) {
            case 0:
                CompletionListener completionListener;
                Void unused;
                unused = (Void) result;
                Logger.logInfo("promos/close succeeded for promo: promo_type = " + ((ContextBoundHandler)this.source).context.getType() + "; promo_row_id " + rowId);
                completionListener = (CompletionListener)target;
                completionListener.complete();
                return;
            case 1:
                final MultiCallbackHolder prefetcher;
                prefetcher = (MultiCallbackHolder) source;
                String message;
                var annotations = (UserAnnotations) result;
                var callback = (ActionLambda) target;
                // When runInline is set, all handling is handed to a DispatchTask on the
                // background executor, built from the prefetcher, the page and the callback.
                if (ExecutionConfig.runInline) {
                    BackgroundExecutor.execute(new DispatchTask(prefetcher, rowId, callback, 1));
                } else if (annotations == null) {
                    message = StringUtils5.prefixWithId(rowId, "Failed to load annotations for page ");
                    callback.invoke(new Failure2(message, null));
                } else {
                    // The callback is told of success first; the annotations then go to a
                    // background DispatchTask together with the page number.
                    var success = new FollowingUpdateSuccess(annotations);
                    callback.invoke(success);
                    BackgroundExecutor.execute(new DispatchTask(rowId, prefetcher, annotations));
                }
                return;
            default:
                // Only the first element is used; an empty array throws
                // ArrayIndexOutOfBoundsException.
                Restriction[] restriction = (Restriction[]) result;
                DatabaseWorker.postTask(new DispatchHolder(29, this, restriction[0], false));
        }
    }
}
