/*
 * Lazily creates one shared holder for the main-thread Scheduler, using the one supplied by the
 * RxAndroid plugin hook when there is one and otherwise a LooperScheduler on the main looper.
 * mainThread is the entry point; the holder is built on first use and reused afterwards.
 */
package rx.android.schedulers;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

/**
 * Android-specific Schedulers.
 */
public final class AndroidSchedulers {

    private static final AtomicReference<AndroidSchedulers> cachedInstance = new AtomicReference<AndroidSchedulers>();

    private final Scheduler mainScheduler;

    private static AndroidSchedulers getInstance() {
        // Lock-free lazy init: if two threads race, both may build an instance, but compareAndSet
        // stores only one; the loser loops and returns the stored winner.
        while (true) {
            AndroidSchedulers current = cachedInstance.get();
            if (current != null) {
                return current;
            }

            AndroidSchedulers created = new AndroidSchedulers();
            if (cachedInstance.compareAndSet(null, created)) {
                return created;
            }
        }
    }

    private AndroidSchedulers() {
        // A null from the hook means no override, so the default main-looper scheduler is built.
        Scheduler main = rx.android.plugins.RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        if (main != null) {
            mainScheduler = main;
        } else {
            mainScheduler = new LooperScheduler(Looper.getMainLooper());
        }
    }

    /**
     * A {@link Scheduler} which executes actions on the Android main looper.
     */
    public static Scheduler mainThread() {
        return getInstance().mainScheduler;
    }
}
