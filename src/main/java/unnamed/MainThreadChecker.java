/*
 * Lazily created singleton whose isMainThread compares the calling thread with the main looper's
 * thread.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker extends BaseChecker {
    public static volatile MainThreadChecker instance;
    public static final NoopDelegate noopDelegate = new NoopDelegate(0);
    public final MainThreadExecutor2 delegate = new MainThreadExecutor2();

    public static MainThreadChecker getInstance() {
        // The volatile read lets callers skip the lock once the instance exists. The second check
        // inside the lock keeps two racing threads from creating two instances.
        if (MainThreadChecker.instance != null) {
            return MainThreadChecker.instance;
        }
        synchronized (MainThreadChecker.class) {
            if (MainThreadChecker.instance == null) {
                MainThreadChecker.instance = new MainThreadChecker();
            }
        }
        return MainThreadChecker.instance;
    }

    public final boolean isMainThread() {
        this.delegate.getClass();
        return Looper.getMainLooper().getThread() == java.lang.Thread.currentThread();
    }
}
