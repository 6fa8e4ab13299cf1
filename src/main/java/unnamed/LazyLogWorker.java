/*
 * Holds a lock, a source object and one volatile value built lazily by double-checked locking.
 * Depending on the constructor, the source is a class name used to get a java.util.logging Logger,
 * or a HandlerThread whose looper backs a Handler. Only the getter matching the constructor may be
 * used, because lazyValue is cast to that getter's type, and getLoggerLocked also needs the
 * SyncLock from kind 2. postAtFront and postDelayed2 post through getHandler and log a fatal
 * tagged message if posting fails.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.logging.Logger;

public final class LazyLogWorker {
    public final Object lock;
    public final Object source;
    /**
     * Volatile so a value written inside the lock is seen by threads taking the unlocked fast
     * path.
     */
    public volatile Object lazyValue;

    // Kind 2 guards the lazy value with a SyncLock instead of a plain Object.
    public LazyLogWorker(int kind, Class<?> clazz) {
        switch (kind) {
            case 2:
                this.lock = new SyncLock(3);
                this.source = clazz.getName();
                return;
            default:
                this.lock = new Object();
                this.source = clazz.getName();
                return;
        }
    }

    public LazyLogWorker(ScranalyticsEngine scranalyticsEngine) {
        this.lock = new Object();
        this.source = new HandlerThread("Scranalytics worker");
    }

    public static void postAtFront(LazyLogWorker scranalyticsEngine, Runnable runnable) {
        // Jumps ahead of every message already queued on the handler's looper.
        if (!scranalyticsEngine.getHandler().postAtFrontOfQueue(runnable)) {
            unnamed.Logger.logFatalTagged("Solvirel-Scranalytics-2", "Failed to send work message");
        }
    }

    public static void postDelayed2(LazyLogWorker scranalyticsEngine, Runnable runnable) {
        // A delay of 0 queues the task behind work already waiting, unlike postAtFront.
        if (!scranalyticsEngine.getHandler().postDelayed(runnable, 0L)) {
            unnamed.Logger.logFatalTagged("Solvirel-Scranalytics-2", "Failed to send work message");
        }
    }

    public Logger getLogger() {
        Logger logger = (Logger) this.lazyValue;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            // Re-read under the lock so two threads that both saw null build only one value.
            logger = (Logger) this.lazyValue;
            if (logger == null) {
                this.lazyValue = Logger.getLogger((String) this.source);
                logger = (Logger) this.lazyValue;
            }
        }
        return logger;
    }

    public Handler getHandler() {
        if ((Handler) this.lazyValue == null) {
            synchronized (this.lock) {
                if ((Handler) this.lazyValue == null) {
                    // The framework returns the thread's looper only after the thread has been
                    // started, so the thread must be running before this is first called.
                    this.lazyValue = new Handler(((HandlerThread) this.source).getLooper());
                }
            }
        }
        return (Handler) this.lazyValue;
    }

    public Logger getLoggerLocked() {
        Logger logger = (Logger) this.lazyValue;
        if (logger != null) {
            return logger;
        }
        // The cast only succeeds when the kind 2 constructor made the lock, and throws
        // ClassCastException otherwise.
        synchronized ((SyncLock) this.lock) {
            logger = (Logger) this.lazyValue;
            if (logger == null) {
                this.lazyValue = Logger.getLogger((String) this.source);
                logger = (Logger) this.lazyValue;
            }
        }
        return logger;
    }
}
