/*
 * Continuation for MappingCollector.emit. invokeSuspend records the resumed value, sets the sign
 * bit of label, and calls emit again with itself, so emit resumes from the state held here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public FlowEmitContinuation5(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
