/*
 * Suspension frame for AccountRepository.fetchRecords: pending and upstream hold values kept
 * across a suspension, and resuming re-enters fetchRecords with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ItemSuspendContinuation extends ContinuationImpl {

    public ClassDescriptor pending;
    public Object result;
    public int label;
    public final AccountRepository source;
    public AccountRepository upstream;

    public ItemSuspendContinuation(AccountRepository accountRepository, Continuation continuationImpl) {
        super(continuationImpl);
        source = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label to mark the frame as resumed before fetchRecords runs again.
        label |= Integer.MIN_VALUE;
        return source.fetchRecords(0, this);
    }
}
