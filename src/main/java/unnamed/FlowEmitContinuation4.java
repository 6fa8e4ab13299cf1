/*
 * Continuation frame for MappingCollector.emit. On resume it stores the result, sets the sign bit
 * of label to mark a resumed call, and re-enters emit with itself, passing null as the value.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation4 extends ContinuationImpl {

    public Object result;

    public int label;

    public final MappingCollector flow;

    public FlowEmitContinuation4(MappingCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
