/*
 * Resumable frame for ViewCaseHandler.execute: it records the resumed value, marks label by
 * setting its sign bit, and calls execute again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResumeContinuation4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ViewCaseHandler owner;

    public SuspendResumeContinuation4(ViewCaseHandler viewCaseHandler, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = viewCaseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
