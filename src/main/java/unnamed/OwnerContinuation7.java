/*
 * Continuation that keeps the lock, last result and flags of ViewModelRunner.runLocked across
 * suspensions. On resume it stores the result, sets the top bit of flags to mark the resumption,
 * and calls runLocked again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation7 extends ContinuationImpl {
    public Semaphore lock;
    public Object result;
    public int flags;
    public final ViewModelRunner owner;

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= 0x80000000;
        return ViewModelRunner.runLocked(this.owner, this);
    }

    public OwnerContinuation7(ViewModelRunner viewModelRunner, Continuation continuation2) {
        super(continuation2);
        this.owner = viewModelRunner;
    }
}
