/*
 * Holds the suspended state of a call to Closeables.execute, with fields that keep values for
 * execute across a suspension. On resumption, invokeSuspend stores the result, sets the sign bit
 * of bitmask and calls execute again with null arguments and this continuation.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation26 extends ContinuationImpl {
    public int index;
    public int count;
    public Object result;
    public int bitmask;
    public Collector collector;
    public FlowState flowState;
    public Chain chain;
    public ExecuteResult executeResult;
    public List items;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bitmask |= Integer.MIN_VALUE;
        return Closeables.execute(null, null, null, null, this);
    }

    public SuspendContinuation26(Continuation continuation) {
        super(continuation);
    }
}
