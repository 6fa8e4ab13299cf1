/*
 * Handles a fling by running a ProgressLambda in the default dispatch context through
 * CoroutineLauncher.withContext. The lambda is built from the target float, this emitter and the
 * transition state, and that call's result is returned as is.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProgressEmitter implements FlingHandler
{
    public ProgressSource source;
    public final DispatchContext context;
    
    public ProgressEmitter(final ProgressSource source) {
        this.context = DispatchContexts.DEFAULT;
        this.source = source;
    }
    
    @Override
    public final Object evaluate(final TransitionState transitionState, final float n, final Continuation suspendLambda2) {
        return CoroutineLauncher.withContext(this.context, new ProgressLambda(n, this, transitionState, null), suspendLambda2);
    }
}
