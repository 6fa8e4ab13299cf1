/*
 * Continuation for SuspendBlock.run. On each resume it stores the result, sets the sign bit of
 * label, and calls run again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendBlock block;

    public RetryingContinuation(SuspendBlock block2, Continuation continuation) {
        super(continuation);
        this.block = block2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the low 31 bits unchanged. Example: label 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.block.run(this);
    }
}
