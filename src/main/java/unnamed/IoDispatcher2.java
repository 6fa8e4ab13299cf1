/*
 * Coroutine dispatcher named "Dispatchers.IO" that runs every block on DefaultDispatcher's shared
 * scheduler, always passing true as the first flag and true as the last flag only for yields.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher2 extends ContextElement {
    public static final IoDispatcher2 INSTANCE = new IoDispatcher2();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.scheduler.dispatch(block, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.scheduler.dispatch(block, true, true);
    }

    @Override
    public final ContextElement limitedParallelism(int parallelism) {
        BaseBuilder.checkParallelism(parallelism);
        // Parallelism at or above MAX_PARALLELISM needs no limit, so this dispatcher is returned
        // itself; smaller values get the base class's limited view.
        return (parallelism >= ParallelismLimits.MAX_PARALLELISM) ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
