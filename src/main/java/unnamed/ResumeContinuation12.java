/*
 * A continuation frame for a suspending call into SuspendingInvoker. On resume it stores the
 * result and re-enters invoke with itself, so the invoker can pick up from the saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation12 extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingInvoker invoker;

    public ResumeContinuation12(SuspendingInvoker suspendingInvoker, Continuation continuationImpl) {
        super(continuationImpl);
        this.invoker = suspendingInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.invoker.invoke(0, this);
    }
}
