/*
 * Holds the resume state for AnimationRunner.animateValue. invokeSuspend stores the result, sets
 * label's sign bit and calls animateValue again with this object, which reads result and label to
 * continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnimationContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AnimationRunner owner;

    public AnimationContinuation2(AnimationRunner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.animateValue(null, 0.0f, null, this);
    }
}
