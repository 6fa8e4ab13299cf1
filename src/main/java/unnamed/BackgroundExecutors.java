/*
 * Holds process-wide statics: a shared ListenerRegistry2 lock object and one single-thread
 * background executor built with NamedThreadFactory3.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutors {
    public static final Object UNSET = null;
    public static final ListenerRegistry2 lock = new ListenerRegistry2(0);
    /**
     * The field is volatile, so a replacement executor assigned on one thread is seen by readers
     * on others.
     */
    public static volatile ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(0));

    static {
        new ConcurrentLinkedQueue<>();
        new ConcurrentLinkedQueue<>();
    }
}
