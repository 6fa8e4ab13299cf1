/*
 * Continuation that records the value it is resumed with and calls DocumentRepository.getDocument
 * again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public final DocumentRepository repository;
    public Object result;
    public int resultLabel;
    public int spilledInt;
    public boolean spilledFlag;

    public LoadContinuation(DocumentRepository documentRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = documentRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this object as resuming, and the lower label bits are kept.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.repository.getDocument(0, false, this);
    }
}
