/*
 * Continuation that resumes a Stepper. On resume it records the result, sets the sign bit of label
 * and calls step again with this continuation, which carries the state held across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepper extends ContinuationImpl {
    public int label;
    public Object result;
    public final Stepper stepper;
    public ValueAccessor stateHolder;

    public SuspendStepper(Stepper stepper, Continuation continuationImpl) {
        super(continuationImpl);
        this.stepper = stepper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the high bit keeps the step number in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.step(this);
    }
}
