/*
 * Builds one shared thread pool when the class loads, wraps it, and lets callers submit tasks
 * through execute.
 */
package unnamed;

import com.solvirel.app.build.BuildConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {

    public static final ExecutorWrapper executor;
    public static final LinkedBlockingQueue workQueue;
    public static final int bufferSize;

    static {
        final int processors =
                Runtime.getRuntime().availableProcessors();
        // Between 2 and 4 core threads, depending on the processor count.
        final int CORE_THREADS = Math.max(2, Math.min(processors - 1, 4));
        // Example: 4 processors give max(2, min(3, 4)) = 3 core threads and a maximum of 2 * 4 + 1
        // = 9. Because the work queue is unbounded, tasks wait in the queue rather than pushing
        // the pool past its core count.
        final int MAX_THREADS = 2 * processors + 1;
        ThreadFactoryImpl sThreadFactory = new ThreadFactoryImpl(0);
        bufferSize = BuildConfig.isExternalBuild() ? 128 : 64;
        workQueue = new LinkedBlockingQueue();

        ThreadPoolExecutor threadPoolExecutor =
                new ThreadPoolExecutor(CORE_THREADS, MAX_THREADS, 30L,
                        TimeUnit.SECONDS, workQueue, sThreadFactory);
        // Core threads also exit after 30 idle seconds, so an idle pool keeps no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        executor = new ExecutorWrapper(0, threadPoolExecutor);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
