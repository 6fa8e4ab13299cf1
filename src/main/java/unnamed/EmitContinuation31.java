/*
 * Continuation frame for OperatorFlowMapper.emit: when resumed it stores the incoming result, sets
 * the sign bit of label, and calls emit again with itself so emit can continue from the point
 * where it suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation31 extends ContinuationImpl {
    public int label;
    public Object result;
    public final OperatorFlowMapper collector;

    public EmitContinuation31(OperatorFlowMapper operatorFlowMapper, CoroutineCallback continuation) {
        super(continuation);
        this.collector = operatorFlowMapper;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
