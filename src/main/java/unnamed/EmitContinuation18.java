/*
 * Suspension state for MappingCollector.emit. On resume it stores the result, sets the sign bit of
 * label, and calls emit again with itself, so emit can tell a resumption from a first call and
 * continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation18 extends ContinuationImpl {
    public int label;
    public Object result;

    public final MappingCollector collector;

    public EmitContinuation18(MappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
