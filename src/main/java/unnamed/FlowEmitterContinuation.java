/*
 * Continuation frame for FlowCaseCollector.emit. invokeSuspend stores the resume value in result
 * and sets the sign bit of state as the resumed marker. It then calls emit again with this frame
 * so the suspended emission continues.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitterContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final FlowCaseCollector flow;

    public FlowEmitterContinuation(FlowCaseCollector flowCollector, Continuation continuation) {
        super(continuation);
        flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return flow.emit(null,this);
    }
}
