package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the suspended state of a FlowMapper emit call. On resumption it stores the result, sets
 * the sign bit of label and calls emit again with itself as the continuation, which gives emit the
 * stored result and label.
 */
public final class EmitContinuation14 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper flow;

    public EmitContinuation14(FlowMapper flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return flow.emit((Object) null, this);
    }
}
