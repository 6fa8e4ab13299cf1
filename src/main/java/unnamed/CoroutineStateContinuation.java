/*
 * Holds the suspended locals of DocumentRepository.trackDocumentOpened; on resume it stores the
 * result, sets the sign bit of flags and calls that method again with itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineStateContinuation extends ContinuationImpl {

    public Object result;
    public int flags;
    public CoroutineContext context;
    public final DocumentRepository owner;
    public int ignored;
    public kff flow;
    public int edition;
    public int count;
    public long elapsedTime;

    public CoroutineStateContinuation(DocumentRepository documentRepository, Continuation continuation) {
        super(continuation);
        owner = documentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The set sign bit tells the re-entered method that it is resuming this continuation and
        // is not starting a new call.
        flags |= Integer.MIN_VALUE;
        return owner.trackDocumentOpened(0, this);
    }
}
