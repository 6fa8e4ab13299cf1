/*
 * Suspension frame for FloatAnimationController.animateStep. invokeSuspend stores the resumed
 * value and re-enters animateStep with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;

    public final FloatAnimationController owner;

    public OwnerContinuation3(FloatAnimationController $receiver, Continuation cont) {
        super(cont);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resumption, so animateStep works from this frame's saved
        // state and not from the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return FloatAnimationController.animateStep(this.owner, null, 0.0F, 0.0F, null, this);
    }
}
