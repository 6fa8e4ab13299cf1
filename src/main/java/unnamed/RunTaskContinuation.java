/*
 * Resumption state for runTask. invokeSuspend keeps the delivered result, sets label's sign bit
 * while leaving its low bits, and calls runTask again with this object. The step field carries a
 * scheduler across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunTaskContinuation extends ContinuationImpl {
    public Object result;
    public final TaskScheduler owner;
    public TaskScheduler step;
    public int label;

    public RunTaskContinuation(TaskScheduler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
