/*
 * Keeps contexts, values and the resume point for ComposeAppUtils.runWithCoroutineContext across
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCoroutineState extends ContinuationImpl {
    public CoroutineContext context;
    public Object value;
    public CoroutineContext parentContext;
    public Object pendingValue;
    public Object result;
    public int label;

    public SuspendCoroutineState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and sets the sign bit of label, then re-enters
        // runWithCoroutineContext with this continuation and null for its other four arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposeAppUtils.runWithCoroutineContext(null, null, null, null, this);
    }
}
