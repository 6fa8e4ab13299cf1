/*
 * Suspension state for OperatorFlowMapper.emit. When resumed, it records the result, ORs
 * Integer.MIN_VALUE into label, and calls emit again, passing null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuationQ extends ContinuationImpl
{
    public final OperatorFlowMapper collector;
    public Object result;
    public int label;
    
    public EmitContinuationQ(final OperatorFlowMapper collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, (Continuation)this);
    }
}
