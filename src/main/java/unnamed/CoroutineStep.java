/*
 * Continuation state for a suspending call in Preconditions3.runSuspending, keeping the flow,
 * collector, last result and state label between resumptions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineStep extends ContinuationImpl {
    public FlowSource flow;
    public ValueHolder4 collector;
    public Object result;
    public int label;

    public CoroutineStep(Continuation sam) {
        super(sam);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label is set before re-entering runSuspending with this continuation as
        // its state.
        this.label |= Integer.MIN_VALUE;
        return Preconditions3.runSuspending(null, this);
    }
}
