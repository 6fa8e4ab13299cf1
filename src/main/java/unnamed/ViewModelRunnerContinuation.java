/*
 * Keeps the state for ViewModelRunner.process across a suspension. When resumed, it stores the
 * result, sets the sign bit of label and calls process again with a null second argument and
 * itself.
 */
package unnamed;

import kotlin.jvm.internal.IntCompanionObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelRunnerContinuation extends ContinuationImpl {
    public final ViewModelRunner owner;
    public int label;
    public Object result;
    public SuspendingWrapper wrapper;

    public ViewModelRunnerContinuation(ViewModelRunner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return ViewModelRunner.process(this.owner, null, this);
    }
}
