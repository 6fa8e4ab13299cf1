/*
 * A continuation that resumes a suspended MappingCollector.emit call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SeamlessSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector flow;

    public SeamlessSyncContinuation(final MappingCollector flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its low bits intact. Then emit is re-entered with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
