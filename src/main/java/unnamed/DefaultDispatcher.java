/*
 * The process-wide default coroutine dispatcher: one static instance backed by a single worker
 * pool sized from SchedulerConfig, which refuses to be closed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends DispatcherBase {
    public static final DefaultDispatcher INSTANCE;
    public WorkerPool pool;

    @Override
    public final ContextElement limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // A limit at or above the core pool size adds no restriction, so the dispatcher returns
        // itself. Smaller limits get the base class's limited view.
        if (parallelism >= SchedulerConfig.corePoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // Regular dispatch and yield differ only in the flag passed to the pool: 6 here, 2 for
        // yield.
        WorkerPool.dispatchWork(this.pool, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        WorkerPool.dispatchWork(this.pool, runnable, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        INSTANCE = defaultDispatcher;
        // The pool is assigned inside the static initializer, so it is set before any code outside
        // this class can reach INSTANCE.
        defaultDispatcher.pool = new WorkerPool(SchedulerConfig.idleTimeNanos, SchedulerConfig.schedulerName, SchedulerConfig.corePoolSize, SchedulerConfig.maxPoolSize);
    }
}
