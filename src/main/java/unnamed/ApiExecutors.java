/*
 * Creates the shared `executor` pool once, when the class is first loaded. The pool has four
 * threads named for API request processing and takes work from an unbounded queue.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ApiExecutors {

    public static volatile ThreadPoolExecutor executor;

    static {
        AtomicReference atomicReference = new AtomicReference();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4,
                4, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("API Request Processor", 1));
        // Core threads also expire after 15 idle seconds, so an idle pool holds no threads.
        // Because the queue is unbounded, the pool never grows past four threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        String label = ApiUtils.label;
        executor = threadPoolExecutor;
        AtomicReference registry = ExecutorRegistry.current;
        atomicReference.set(new ExecutorHandle(0, threadPoolExecutor));
    }
}
