/*
 * Holds the one-shot outcome of a composition load and delivers it to success or failure listeners
 * on the main thread. The constructor either runs the callable inline or hands it to a shared
 * executor. Both routes end in setResult, which keeps only the first result. A listener added
 * after the result is set is invoked at once with it as well as stored, so a late subscriber still
 * sees the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class CompositionTask {
    /**
     * Shared by every task and chosen once, in the static block below.
     */
    public static Executor executor;
    public final LinkedHashSet successListeners = new LinkedHashSet(1);
    public final LinkedHashSet failureListeners = new LinkedHashSet(1);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first setResult; volatile so a write made on a worker thread is seen by the
     * main thread.
     */
    public volatile CompositionResult result = null;

    static {
        // Only when the system property is exactly "true" is the DirectExecutor used instead of a
        // cached thread pool.
        if ("true".equals(System.getProperty("lottie.testing.directExecutor"))) {
            executor = new DirectExecutor(2);
        } else {
            executor = Executors.newCachedThreadPool(new TaskThreadFactory());
        }
    }

    public CompositionTask(Callable callable, boolean z) {
        // When z is true, the callable runs on the calling thread, and any Throwable it throws
        // becomes a failed result rather than escaping the constructor.
        if (z) {
            try {
                setResult((CompositionResult) callable.call());
                return;
            } catch (Throwable th) {
                setResult(new CompositionResult(th));
                return;
            }
        }
        Executor executor2 = executor;
        LottieCallableRunnable lottieCallableRunnable = new LottieCallableRunnable(callable);
        // Links the runnable to this task before it is submitted to the shared executor.
        lottieCallableRunnable.task = this;
        executor2.execute(lottieCallableRunnable);
    }

    public final void notifyResult() {
        CompositionResult compositionResult = this.result;
        if (compositionResult == null) {
            return;
        }
        // A non-null value means success; otherwise the exception field is what listeners receive.
        Composition composition = compositionResult.value;
        if (composition != null) {
            synchronized (this) {
                // Listeners are copied first, so a callback that adds a listener on this same
                // thread doesn't disturb the iteration.
                Iterator it = new ArrayList(this.successListeners).iterator();
                while (it.hasNext()) {
                    ResultListener resultListener = (ResultListener) it.next();
                    resultListener.onResult(composition);
                }
            }
            return;
        }
        Throwable th = compositionResult.exception;
        synchronized (this) {
            ArrayList arrayList = new ArrayList(this.failureListeners);
            // An error with no failure listener is still logged as a warning rather than dropped
            // silently.
            if (!arrayList.isEmpty()) {
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ResultListener resultListener2 = (ResultListener) it2.next();
                    resultListener2.onResult(th);
                }
            } else {
                LottieLog.warning("Lottie encountered an error but no failure listener was added:", th);
            }
        }
    }

    public final void setResult(CompositionResult compositionResult) {
        // Only the first result is kept; any later call leaves the result unchanged and reports a
        // warning instead.
        if (this.result == null) {
            this.result = compositionResult;
            // On the main thread, listeners are notified immediately; from any other thread, work
            // carrying this task is posted to the main handler instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyResult();
                return;
            } else {
                this.mainHandler.post(new DispatchRunnable5(28, this));
                return;
            }
        }
        ErrorReporter.warn("A task may only be set once.");
    }

    public final synchronized void addFailureListener(ResultListener resultListener) {
        Throwable th;
        CompositionResult compositionResult = this.result;
        // A failure that has already happened is delivered to the new listener right away, before
        // it is registered.
        if (compositionResult != null && (th = compositionResult.exception) != null) {
            resultListener.onResult(th);
        }
        this.failureListeners.add(resultListener);
    }

    public final synchronized void addSuccessListener(ResultListener resultListener) {
        Composition composition;
        CompositionResult compositionResult = this.result;
        // Same late-delivery rule as addFailureListener, applied to a successful composition.
        if (compositionResult != null && (composition = compositionResult.value) != null) {
            resultListener.onResult(composition);
        }
        this.successListeners.add(resultListener);
    }

    /**
     * Wraps an already loaded composition; setResult notifies inline when this runs on the main
     * thread.
     */
    public CompositionTask(Composition composition) {
        setResult(new CompositionResult(composition));
    }
}
