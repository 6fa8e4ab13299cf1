/*
 * Continuation holding the label and intermediate values of a suspended loadFollowIcon call on its
 * owner, between resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedCallContinuation extends ContinuationImpl {
    public int label;
    public final BookPageCase owner;
    public Object resultValue;
    public FollowDocument channel;
    public ServerSource result;

    public SuspendedCallContinuation(BookPageCase bookPageCase, Continuation completion) {
        super(completion);
        this.owner = bookPageCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, stores the delivered value, sets label's sign bit, then calls loadFollowIcon
        // again with null and this continuation, returning whatever it returns.
        this.resultValue = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFollowIcon(null, this);
    }
}
