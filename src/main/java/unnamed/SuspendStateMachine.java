/*
 * Continuation frame for AccountRepository.getDocumentInfo, saving a repository and a pending
 * state across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationImpl {
    public AccountRepository savedRepository;
    public PendingState pendingState;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public SuspendStateMachine(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit and re-enters getDocumentInfo with 0 and this frame as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getDocumentInfo(0, this);
    }
}
