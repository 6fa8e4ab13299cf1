/*
 * Saves the suspension state of MappingCollector.emit; on resume it stores the result, sets the
 * sign bit of label and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendContinuation2 extends ContinuationImpl {

    public final MappingCollector collector;
    public int label;
    public Object result;

    public EmitSuspendContinuation2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
