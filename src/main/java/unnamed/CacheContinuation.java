/*
 * Holds the suspended state of DocumentRepository.fetchAndCache between resumptions: the spilled
 * cache and index, the last result, and the state label.
 */
package unnamed;

import androidx.collection.LruCache;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
    public LruCache cache;
    public int index;
    public Object result;
    public int label;
    public final DocumentRepository repository;

    public CacheContinuation(final DocumentRepository documentRepository, final Continuation continuation) {
        super(continuation);
        this.repository = documentRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label makes the re-entry into fetchAndCache a resumption; the
        // null and 0 arguments go in with this continuation, which carries the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAndCache(null, 0, this);
    }
}
