/*
 * Hands out workers from a fixed pool of loop workers kept in an atomic reference, picking them
 * round-robin. The constructor swaps the empty pool for a full-size one, and shutdown swaps it
 * back and shuts down the old pool's workers. While the empty pool is current, getDelegate returns
 * the already shut-down DEFAULT_POOL worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ComputationScheduler extends ViewAlphaHelper implements Shutdownable {
    /**
     * Set from the system property rx.scheduler.max-computation-threads when it lies between 1 and
     * the core count, otherwise from the core count; on 8 cores, 4 gives 4 and 16 gives 8.
     */
    public static final int MAX_THREADS;

    /**
     * A size-0 pool with no factory, used as the marker for "no active pool".
     */
    public static final FixedWorkerPool EMPTY_POOL;

    // Worker shut down right away; handed out while no pool is active
    public static final LoopWorker DEFAULT_POOL;

    public final AtomicReference poolRef;

    static {
        int maxThreads;
        int cores;
        int configuredThreads;
        maxThreads = Integer.getInteger("rx.scheduler.max-computation-threads", 0).intValue();
        cores = Runtime.getRuntime().availableProcessors();
        if (maxThreads > 0 && maxThreads <= cores) {
            configuredThreads = maxThreads;
        } else {
            configuredThreads = cores;
        }
        MAX_THREADS = configuredThreads;
        DEFAULT_POOL = new LoopWorker(NamedThreadFactory4.DEFAULT_FACTORY);
        DEFAULT_POOL.shutdown();
        EMPTY_POOL = new FixedWorkerPool((NamedThreadFactory4) null, 0);
    }

    public ComputationScheduler(NamedThreadFactory4 factory) {
        FixedWorkerPool current;
        // Starts at EMPTY_POOL so the compareAndSet below has a known expected value.
        poolRef = new AtomicReference(current = EMPTY_POOL);
        FixedWorkerPool next;
        next = new FixedWorkerPool(factory, MAX_THREADS);
        // Retries only while the reference still holds the expected pool. If another thread has
        // already replaced it, the new pool is dropped and its workers are shut down.
        while (!poolRef.compareAndSet(current, next)) {
            if (poolRef.get() == current) {
                continue;
            }
            LoopWorker[] workers;
            workers = next.workers;
            for (LoopWorker worker : workers) {
                worker.shutdown();
            }
            break;
        }
    }

    @Override
    public final SchedulerWorker getDelegate() {
        FixedWorkerPool pool;
        int size;
        pool = (FixedWorkerPool) poolRef.get();
        if ((size = pool.size) == 0) {
            return new WorkerHandle(DEFAULT_POOL);
        }
        // Takes the counter modulo the pool size; with 4 workers, successive calls pick workers 0,
        // 1, 2, 3, 0, 1.
        return new WorkerHandle(pool.workers[(int) (pool.counter++ % size)]);
    }

    @Override
    public final void shutdown() {
        FixedWorkerPool previous;
        FixedWorkerPool current;
        FixedWorkerPool next;
        LoopWorker[] workers;
        while (true) {
            previous = (FixedWorkerPool) poolRef.get();
            current = EMPTY_POOL;
            // An empty pool means shutdown already happened, so repeated calls return at once.
            if (previous != current) {
                do {
                    next = EMPTY_POOL;
                    // Only the thread whose swap succeeds shuts down the old workers, so each pool
                    // is shut down once. A losing thread rereads the reference and tries again.
                    if (poolRef.compareAndSet(previous, next)) {
                        workers = previous.workers;
                        for (LoopWorker worker : workers) {
                            worker.shutdown();
                        }
                        return;
                    }
                } while (poolRef.get() == previous);
            } else {
                return;
            }
        }
    }
}
