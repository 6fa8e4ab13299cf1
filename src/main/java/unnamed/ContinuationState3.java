/*
 * Holds the resume state for a call into SuspendCalls.execute. invokeSuspend stores the resumed
 * result, sets the sign bit of resultMask, and then calls execute again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationState3 extends ContinuationImpl {
    public Object result;
    public int resultMask;

    public ContinuationState3(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed before re-entering the suspend function.
        this.resultMask |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, null, this);
    }
}
