/*
 * Holds the suspended state of AccountRepository.fetchDocument and, on resumption, stores the
 * result and re-enters that method with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendFetchContinuation extends ContinuationImpl {
    public AccountRepository cursor;
    public FetchStage stage;
    public Object result;
    public int resultState;
    public final AccountRepository repository;

    public SuspendFetchContinuation(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a state
        // of 1 becomes 0x80000001.
        this.resultState |= Integer.MIN_VALUE;
        // Re-enters the fetch with null, null and false, passing this continuation, which now
        // holds the result.
        return this.repository.fetchDocument(null, null, false, this);
    }
}
