/*
 * Suspension frame for AccountRepository.checkSyncStatus: it keeps repository references, a
 * SyncStatus and two int locals so the method can resume mid-way.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CheckSyncStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountRepository L$0;
    public SyncStatus L$1;
    public AccountRepository L$2;
    public int I$0;
    public int I$1;
    public final AccountRepository this$0;

    public CheckSyncStatusContinuation(AccountRepository accountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells checkSyncStatus that this call is a resume from the saved
        // label rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkSyncStatus(this);
    }
}
