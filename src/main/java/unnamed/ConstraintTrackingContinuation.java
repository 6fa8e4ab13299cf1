/*
 * Continuation for ConstraintTrackingWorker.l. On each resumption it saves the value it receives,
 * then passes itself and the worker back into l.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintTrackingContinuation extends ContinuationImpl {

    public final ConstraintTrackingWorker worker;
    public int state;
    public Object result;

    public ConstraintTrackingContinuation(ConstraintTrackingWorker constraintTrackingWorker, Continuation continuation) {
        super(continuation);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object invokeResult) {
        result = invokeResult;
        // The sign bit marks this re-entry as a resumption, paired with the result just stored.
        state |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.l(worker, null, null, null, this);
    }
}
