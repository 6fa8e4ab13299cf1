/*
 * Holds the coroutine state of a suspended SuspendingOperation.execute call. label, savedValue,
 * savedError and savedIndex keep its progress across suspensions. On resume it stores the result
 * and calls execute again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public int label;
    public Object savedValue;
    public Throwable savedError;
    public int savedIndex;
    public Object result;
    public final SuspendingOperation owner;

    public SuspendingCallContinuation(SuspendingOperation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The top bit of label tells execute it is being resumed, so it continues from the saved
        // step rather than starting over.
        this.label |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
