/*
 * Resume point for a suspending `writeAndEmit` call on a `CloudBackedFlow`. Its fields hold the
 * callback scope, completion flag and owner across suspension, and `invokeSuspend` re-enters the
 * flow with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine5 extends ContinuationImpl {

    public final CloudBackedFlow flow;

    public PreferenceStore callbackScope;

    public boolean completed;

    public FlowOwner owner;

    public Object result;
    public int stateBits;

    public SuspendStateMachine5(CloudBackedFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit so the re-entered call treats this as a resumption. The call receives
        // only placeholder nulls and false for its other arguments, with this object as the
        // continuation.
        stateBits = stateBits | Integer.MIN_VALUE;
        return flow.writeAndEmit(null, null, null, false, null, this);
    }
}
