/*
 * Holds a composable lambda's arity, which is fixed at construction and returned by getArity. The
 * delegate field is mutable and the constructor leaves it unset.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaN;

public final class ArityLambda implements ComposableLambdaN
{
    public final int arity;
    public ComposableLambdaN delegate;
    
    public ArityLambda(final boolean b, final int arity) {
        this.arity = arity;
    }
    
    @Override
    public final int getArity() {
        return this.arity;
    }
}
