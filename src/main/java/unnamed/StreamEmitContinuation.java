/*
 * Keeps the suspended state of OperatorFlowMapper.emit and, when resumed, calls emit again with
 * itself and a null value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StreamEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final OperatorFlowMapper collector;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this call back in as a resumption.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public StreamEmitContinuation(final OperatorFlowMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

}
