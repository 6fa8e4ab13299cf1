/*
 * Continuation object carrying a suspend function's label, last result and working fields between
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaState extends ContinuationImpl {
    public int label;
    public EventSource source;
    public Object result;
    public PointerInputChange sink;
    public Gate target;

    public SuspendLambdaState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the lower 31 bits, then re-enters
        // SuspendHelpers.execute with this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.execute(null, null, null, this);
    }
}
