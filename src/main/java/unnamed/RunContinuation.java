/*
 * Continuation frame for ViewCaseHandler.runCase. On resumption it stores the result, marks the
 * label and calls runCase again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RunContinuation extends ContinuationImpl {
    public int label;
    public final ViewCaseHandler owner;
    public Object result;

    public RunContinuation(ViewCaseHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runCase(this);
    }
}
