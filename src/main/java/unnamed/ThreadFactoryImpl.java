package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the threads it makes. Kind 0 serves {@link BackgroundExecutor}; kind 1 the disk I/O
 * pool of {@link MainThreadExecutor2}, whose threads are named arch_disk_io_0, arch_disk_io_1, ...
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadId = new AtomicInteger(0);

    public ThreadFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public java.lang.Thread newThread(Runnable runnable) {
        java.lang.Thread thread = new java.lang.Thread(runnable);
        switch (this.kind) {
            case 1:
                thread.setName(String.format(Locale.US, "arch_disk_io_%d", threadId.getAndIncrement()));
                break;
            default:
                thread.setName("BackgroundExecutor #" + threadId.incrementAndGet());
                break;
        }
        return thread;
    }
}
