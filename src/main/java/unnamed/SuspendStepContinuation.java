/*
 * Continuation for EpubReaderCaseImpl.handleGeneralFailure. On resume it records the result, sets
 * the sign bit of step and calls the method again with 0 and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStepContinuation extends ContinuationImpl {
    public int savedValue;
    public Object result;
    public int step;
    public final EpubReaderCaseImpl this$0;

    public SuspendStepContinuation(EpubReaderCaseImpl epubReaderCaseImpl, Continuation continuationImpl) {
        super(continuationImpl);
        this.this$0 = epubReaderCaseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.step |= Integer.MIN_VALUE;
        return this.this$0.handleGeneralFailure(0, this);
    }
}
