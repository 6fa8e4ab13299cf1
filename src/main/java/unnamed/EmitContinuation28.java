/*
 * Suspension frame for MappingCollector.emit. It keeps the resumed result and the state label
 * between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation28 extends ContinuationImpl
{
    public Object result;
    public final MappingCollector collector;
    public int label;
    
    public EmitContinuation28(final MappingCollector collector, final Continuation completion) {
        super(completion);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label tells emit that this frame is resuming, so emit continues
        // from the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
