/*
 * Keeps the suspended state of FlowCaseCollector.emit and, when resumed, calls emit again with
 * itself and a null value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectorEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowCaseCollector collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here marks the call back into emit as a resumption.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public CollectorEmitContinuation(FlowCaseCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
}
