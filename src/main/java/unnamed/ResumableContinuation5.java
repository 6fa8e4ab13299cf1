package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation wrapper carrying resume state and result for continuation resumption.
public final class ResumableContinuation5 extends ContinuationImpl {
    public int label;
    public final UseCaseHandler outer;
    public Object result;

    public ResumableContinuation5(UseCaseHandler handler, Continuation continuation) {
        super(continuation);
        this.outer = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower 31 bits. For example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // result is stored first, then outer.handleRequest receives null and this continuation.
        return this.outer.handleRequest(null, this);
    }
}
