/*
 * Continuation that resumes FlowViewUtils.firstOrFailIfEmpty. On resume it stores the result, sets
 * the sign bit of label, and calls that method again with null and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation9 extends ContinuationImpl {
    public SpilledLocal spilledLocal;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the high bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return FlowViewUtils.firstOrFailIfEmpty(null, this);
    }

    public ResultContinuation9(Continuation continuation) {
        super(continuation);
    }
}
