/*
 * Suspension frame for FlowViewUtils.firstOrThrow: on resumption it stores the result, sets the
 * sign bit of state to mark the re-entry, and calls firstOrThrow again with itself so the
 * suspended call continues.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWithResult extends ContinuationImpl {
    public Object result;
    public ValueHolder4 owner;
    public SingleElementCollector stateHolder;
    public int state;

    public ContinuationWithResult(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FlowViewUtils.firstOrThrow(null, this);
    }
}
