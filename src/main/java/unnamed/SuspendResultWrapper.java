/*
 * Saves the suspended state of AnimatedFloat.runAnimation between resumptions. invokeSuspend
 * stores the resumed result and sets the sign bit of labelBits to mark the resume. It then
 * re-enters runAnimation with null arguments, passing itself as the continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultWrapper extends ContinuationImpl {
    public ComposeLambda2 stateHolder;

    public Function0 block;

    public float progress;

    public int labelBits;

    public Object result;

    public final AnimatedFloat outer;

    public SuspendResultWrapper(AnimatedFloat outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return outer.runAnimation(null, null, this);
    }
}
