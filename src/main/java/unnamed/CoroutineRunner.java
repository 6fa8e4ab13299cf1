/*
 * Suspension frame for SuspendCalls.run. Its owner, collector and label fields persist across
 * suspensions. On resume it stores the result, sets the label's sign bit and calls run again with
 * null arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class CoroutineRunner extends ContinuationImpl {
    public ValueHolder4 owner;
    public FlowCollector collector;
    public Object result;
    public int label;

    public CoroutineRunner(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.run(null, null, this);
    }
}
