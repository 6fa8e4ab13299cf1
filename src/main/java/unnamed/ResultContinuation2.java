/*
 * Continuation for DispatchHolder.refreshAndStore: on resuming it stores the result, sets label's
 * sign bit as the resume flag Kotlin state machines test, and re-enters refreshAndStore.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResultContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchHolder owner;

    public ResultContinuation2(DispatchHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return owner.refreshAndStore(this, null, false);
    }
}
