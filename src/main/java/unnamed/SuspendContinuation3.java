/*
 * Continuation frame for DensityDelegate.awaitIdle, storing the resume result and state label; on
 * resume it flags the label and calls awaitIdle again with itself so the method continues from
 * where it suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final DensityDelegate owner;
    public Object result;
    public int label;

    public SuspendContinuation3(DensityDelegate densityDelegate2, Continuation continuation) {
        super(continuation);
        owner = densityDelegate2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return owner.awaitIdle(this);
    }
}
