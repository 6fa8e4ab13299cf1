/*
 * Continuation that resumes owner.runCase. invokeSuspend stores the result, sets the top bit of
 * label and passes itself back into runCase. The rest of label is left unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation20 extends ContinuationImpl {

    public final ViewCaseHandler owner;
    public Object result;
    public int label;

    public SuspendContinuation20(ViewCaseHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in 0x80000000, which leaves the low bits of label unchanged.
        this.label |= 0x80000000;
        return this.owner.runCase(this);
    }
}
