/*
 * Continuation frame for EpubStateMapper.emit; on resume it stores the result and calls emit
 * again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation7 extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubStateMapper this$0;

    public EmitContinuation7(EpubStateMapper mapper, Continuation continuation) {
        super(continuation);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption, so emit carries on from this frame; the
        // first argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
