/*
 * Continuation frame for a suspend call. On resume it stores the result, sets the sign bit of
 * label, re-enters SuspendFunctions.run with this frame and returns the suspended marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation7 extends ContinuationImpl {

    public Object input;
    public int label;
    public Object result;

    public SuspendContinuation7(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        SuspendFunctions.run(null, null, null, this);
        return xt4.COROUTINE_SUSPENDED;
    }
}
