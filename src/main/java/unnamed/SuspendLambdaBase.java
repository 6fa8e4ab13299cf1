/*
 * Base for suspend lambdas that records their arity. While no completion continuation is attached,
 * it renders itself through LambdaRendering instead of the default text.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaBase extends RestrictedContinuationFrame implements ArityFunction {
    private final int arity;

    public SuspendLambdaBase(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            return LambdaRendering.factory.renderLambda(this);
        }
        return super.toString();
    }
}
