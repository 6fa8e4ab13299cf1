/*
 * Creates daemon threads named by the prefix plus a counter held in the inherited AtomicLong,
 * which starts at 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory4 extends AtomicLong implements ThreadFactory {
    public static final ThreadFactoryProvider DEFAULT_FACTORY = new ThreadFactoryProvider(2);
    public final String namePrefix;

    public NamedThreadFactory4(String str) {
        this.namePrefix = str;
    }

    @Override
    public final java.lang.Thread newThread(Runnable runnable) {
        // incrementAndGet runs before the first use, so names run prefix1, prefix2, and so on.
        java.lang.Thread thread = new java.lang.Thread(runnable, this.namePrefix + incrementAndGet());
        // Daemon threads do not keep the JVM running after other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
