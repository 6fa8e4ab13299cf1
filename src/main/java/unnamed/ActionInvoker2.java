/*
 * Adapts a LazyStatefulCallable to a two-argument function: both accessors return the wrapped
 * target, and each invoke passes its two arguments to the target's dispatch and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker2 extends FunctionLambda implements vq9 {
    public final LazyStatefulCallable target;

    public ActionInvoker2(LazyStatefulCallable target) {
        this.target = target;
    }

    @Override
    public final BaseLambda getTarget() {
        return this.target;
    }

    @Override
    public final lr9 getCallback() {
        return this.target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        this.target.dispatch(first, second);
        return Unit.INSTANCE;
    }
}
