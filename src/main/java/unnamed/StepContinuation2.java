/*
 * Continuation object for a suspending TaskScheduler.clearPending call. Its fields keep the call's
 * values across suspensions, and on resume invokeSuspend stores the result and calls clearPending
 * again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StepContinuation2 extends ContinuationImpl {
    public TaskScheduler scheduler;
    public SchedulerState state;
    public Object result;
    public int label;
    public final TaskScheduler this$0;

    public StepContinuation2(TaskScheduler taskScheduler, Continuation continuation) {
        super(continuation);
        this.this$0 = taskScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before the re-entry. clearPending receives this object
        // together with the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearPending(this);
    }
}
