package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation28 extends ContinuationImpl
{
    public Object result;
    public final MappingCollector collector;
    public int label;
    
    public EmitContinuation28(final MappingCollector collector, final Continuation completion) {
        this.collector = collector;
        super(completion);
    }
    
    /**
     * Stores the result, marks the resume in label's sign bit and calls emit again with this
     * frame.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
