/*
 * Suspension state for EpubStateMapper.emit. On resumption it stores the result, sets the sign bit
 * of label, and re-enters emit with itself as continuation and null as value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuationBn extends ContinuationImpl
{
    public final EpubStateMapper collector;
    public Object result;
    public int label;
    
    public EmitContinuationBn(final EpubStateMapper collector, final Continuation continuation) {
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
