/*
 * Deferred lookup of a document by id in the DocumentsDbAdapter held by holder; it returns the
 * document or null. With fetchableOnly set, it returns the document only if
 * InteropUtils.isFetchableDocument accepts it. Otherwise it returns any document found, first
 * loading its related documents when it has child documents and none are loaded yet.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FindCachedBlockAction implements Function0 {

    public final boolean fetchableOnly;
    public final TypedHolder2 holder;
    public final int documentId;

    public FindCachedBlockAction(boolean fetchableOnly, TypedHolder2 holder, int documentId) {
        this.fetchableOnly = fetchableOnly;
        this.holder = holder;
        this.documentId = documentId;
    }

    @Override
    public final Object invoke() {
        Document3 document;
        // The holder's value must be a DocumentsDbAdapter, or this cast fails.
        DocumentsDbAdapter documentsDbAdapter = (DocumentsDbAdapter) holder.value;
        boolean onlyFetchable = fetchableOnly;
        int id = documentId;
        if (onlyFetchable) {
            Document3 cached = documentsDbAdapter.getDocument(id);
            if (cached == null) {
                document = null;
            } else {
                boolean isFetchableDocument = InteropUtils.isFetchableDocument(cached);
                document = cached;
                if (!isFetchableDocument) {
                    document = null;
                }
            }
        } else {
            document = documentsDbAdapter.getDocument(id);
            if (document != null) {
                // A non-null related skips loading, so related documents are loaded at most once
                // for each cached instance.
                if (document.getChildDocCount() > 0 && document.related == null) {
                    Document3Loader.loadRelated(document, documentsDbAdapter);
                }
            }
        }
        return document;
    }
}
