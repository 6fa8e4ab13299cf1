/*
 * Observer that moves upstream signals onto a HandlerWorker, so downstream receives them on that
 * handler's thread. The inherited AtomicInteger serves as a work counter. onNext, onComplete and
 * onError record state and call drain, and the posted run empties the queue. At subscription it
 * uses either the upstream's fuseable queue or a BoundedQueue of bufferSize. Downstream may fuse
 * with it, in which case run only signals onNext(null) and downstream pulls values through poll,
 * isEmpty and clear.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class QueueDrainObserver extends AtomicInteger
    implements SimpleObserver, Runnable, Fuseable {

    public final SimpleObserver downstream;
    public final HandlerWorker scheduler;
    public final int bufferSize;

    /**
     * Null until onSubscribe assigns the fuseable upstream or a new BoundedQueue.
     */
    public ObjectQueue queue;
    public Disposable upstream;
    /**
     * Set by requestFusion; it switches run to signal-only mode and stops dispose from clearing
     * the queue.
     */
    public boolean outputFused;

    /**
     * onError writes error before this volatile flag, so a reader that sees done as true also sees
     * the error.
     */
    public volatile boolean done;
    public volatile boolean cancelled;
    public Throwable error;
    public int sourceMode;

    public QueueDrainObserver(SimpleObserver actual, HandlerWorker scheduler, int bufferSize) {
        this.downstream = actual;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A second subscription is disposed at once and reported, and the first is kept.
        if (this.upstream != null) {
            d.dispose();
            ErrorReporting.reportError(new AlreadySetException("Disposable already set!"));
            return;
        } else {
            this.upstream = d;
            if (d instanceof Fuseable) {
                Fuseable fuseable = (Fuseable) d;
                int fusionMode = fuseable.requestFusion();
                // Mode 1: done is set immediately and draining starts, so run polls until poll
                // returns null and then completes.
                if (fusionMode == 1) {
                    this.sourceMode = fusionMode;
                    this.queue = fuseable;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    this.drain();
                    return;
                }
                // Mode 2: values are taken from the fused queue by poll, so onNext only triggers
                // drains.
                if (fusionMode == 2) {
                    this.sourceMode = fusionMode;
                    this.queue = fuseable;
                    this.downstream.onSubscribe(this);
                    return;
                }
            }
            this.queue = new BoundedQueue(this.bufferSize);
            this.downstream.onSubscribe(this);
        }
    }

    public boolean checkTerminated(boolean d, boolean empty, SimpleObserver a) {
        // Cancellation takes precedence and drops any queued values.
        if (this.cancelled) {
            this.queue.clear();
            return true;
        } else {
            if (d) {
                Throwable e = this.error;
                // An error is delivered as soon as done is seen, even with values still queued,
                // while completion waits for an empty queue. Both mark cancelled so nothing else
                // is emitted.
                if (e != null) {
                    this.cancelled = true;
                    this.queue.clear();
                    a.onError(e);
                    this.scheduler.dispose();
                    return true;
                }

                if (empty) {
                    this.cancelled = true;
                    a.onComplete();
                    this.scheduler.dispose();
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public void dispose() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.dispose();
            this.scheduler.dispose();
            // Clears only when no drain is pending; otherwise run sees cancelled in
            // checkTerminated and clears the queue itself.
            if (!this.outputFused && this.getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    // Posts run() to the worker's handler without delay unless the worker is already disposed.
    public void drain() {
        // Calls made while the counter is above zero only increment it. If the worker is already
        // disposed nothing is posted, and the counter stays above zero, so later calls post
        // nothing either.
        if (this.getAndIncrement() == 0) {
            HandlerWorker worker = this.scheduler;
            if (TimeUnit.NANOSECONDS != null) {
                if (!worker.disposed) {
                    Handler handler = (Handler) worker.handler;
                    HandlerScheduledTask task = new HandlerScheduledTask(handler, this);
                    Message message = Message.obtain(handler, task);
                    message.obj = worker;
                    ((Handler) worker.handler).sendMessageDelayed(message, 0L);
                    // Checked again after posting because the worker may be disposed concurrently;
                    // the posted task is then removed.
                    if (worker.disposed) {
                        ((Handler) worker.handler).removeCallbacks(task);
                        return;
                    }
                }
            } else {
                NullChecks.throwNullPointer("unit == null");
            }
        }
    }

    @Override
    public void onNext(Object t) {
        if (!this.done) {
            if (this.sourceMode != 2) {
                this.queue.offer(t);
            }
            this.drain();
        }
    }

    /**
     * Downstream fusion is always granted in mode 2.
     */
    public int requestFusion() {
        this.outputFused = true;
        return 2;
    }

    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.drain();
        }
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * Values enter only from upstream, so offers from downstream are rejected.
     */
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public void onError(Throwable e) {
        // A terminal error that arrives after done goes to ErrorReporting, because downstream has
        // already terminated.
        if (this.done) {
            ErrorReporting.reportError(e);
        } else {
            this.error = e;
            this.done = true;
            this.drain();
        }

    }

    public Object poll() {
        return this.queue.poll();
    }

    public void run() {
        int missed;
        Object v;
        if (this.outputFused) {
            missed = 1;

            while (true) {
                if (this.cancelled) {
                    return;
                }

                boolean d = this.done;
                Throwable ex = this.error;
                var a = this.downstream;
                // Errors are checked before signalling, so a failed stream sends no last
                // onNext(null). Completion sends one final signal so downstream can poll what
                // remains.
                if (d && ex != null) {
                    this.cancelled = true;
                    a.onError(this.error);
                    this.scheduler.dispose();
                    return;
                }

                a.onNext(null);

                if (d) {
                    this.cancelled = true;
                    ex = this.error;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }

                    this.scheduler.dispose();
                    return;
                }

                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        } else {
            missed = 1;

            var q = this.queue;
            var a = this.downstream;

            while (!this.checkTerminated(this.done, q.isEmpty(), a)) {
                while (true) {
                    // done is read before poll, so a null poll with d true means no further value
                    // can arrive.
                    boolean d = this.done;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        // After rethrowFatal, a poll failure cancels upstream, drops queued values
                        // and reaches downstream as onError.
                        MetadataLogUtils.rethrowFatal(ex);
                        this.cancelled = true;
                        this.upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        this.scheduler.dispose();
                        return;
                    }

                    boolean empty = v == null;
                    if (this.checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        // Example: run starts with the counter at 1 and two drain calls raise it
                        // to 3. addAndGet(-1) gives 2, so the loop repeats; addAndGet(-2) then
                        // gives 0 and run returns.
                        missed = this.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        } else {
                            break;
                        }
                    }

                    a.onNext(v);
                }
            }
        }
    }
}
