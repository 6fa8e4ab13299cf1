/*
 * Holds the suspended state of CaseToViewContentImpl2.consumeToOffset between resumptions: a state
 * label, a pending queue entry, the delivered result and a flags word.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl3 extends ContinuationImpl {
    public int label;
    public QueueEntry pendingEntry;
    public Object result;
    public int flags;

    public final CaseToViewContentImpl2 outer;

    public ContinuationImpl3(CaseToViewContentImpl2 outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    // Resumes the suspended consumeToOffset call with the delivered result.
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of flags, leaving the other bits as they were, before re-entering
        // consumeToOffset with this continuation.
        this.flags |= Integer.MIN_VALUE;
        return this.outer.consumeToOffset(0, this);
    }
}
