/*
 * Creates threads named from a prefix and a per-factory counter, in one of two naming styles
 * chosen by style.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int style;
    public final String prefix;
    public final AtomicInteger threadCounter;

    public NamedThreadFactory(String prefix, int style) {
        this.style = style;
        // Both branches set the same prefix and a counter starting at 1.
        switch (style) {
            case 1:
                this.threadCounter = new AtomicInteger(1);
                this.prefix = prefix;
                break;
            default:
                this.prefix = prefix;
                this.threadCounter = new AtomicInteger(1);
                break;
        }
    }

    @Override
    public final java.lang.Thread newThread(Runnable runnable) {
        int style = this.style;
        // getAndIncrement() gives each concurrent call a distinct number, starting at 1.
        AtomicInteger counter = this.threadCounter;
        String prefix = this.prefix;
        switch (style) {
            // Style 0 builds prefix-based names ending in "-thread-1", "-thread-2" and so on, and
            // sets normal priority and non-daemon status explicitly. Any other style gives e.g.
            // "upload #1" for prefix "upload" and keeps what the new Thread inherits from its
            // creator.
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("datadog-");
                sb.append(prefix);
                sb.append("-thread-");
                String name = sb.toString() + counter.getAndIncrement();
                java.lang.Thread thread = new java.lang.Thread(runnable, name);
                thread.setPriority(java.lang.Thread.NORM_PRIORITY);
                thread.setDaemon(false);
                return thread;
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(prefix);
                sb2.append(" #");
                return new java.lang.Thread(runnable, sb2.toString() + counter.getAndIncrement());
        }
    }
}
