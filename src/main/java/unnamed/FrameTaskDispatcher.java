/*
 * A coroutine dispatcher that queues tasks under a lock and runs them later in batches. dispatch
 * appends a task and, when no drain is pending, posts one DispatchCallback both to the Handler
 * and, if no frame callback is outstanding, to the Choreographer. drainTasks runs queued tasks
 * outside the lock. It clears dispatchScheduled only after it finds the queue empty.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;

public final class FrameTaskDispatcher extends ContextElement {
    public static final LazyValue SHARED_INSTANCE = LazyFactory.create(DispatcherFactories.MAIN);
    public static final KindThreadLocal THREAD_INSTANCE = new KindThreadLocal(4);
    /**
     * Guarded by lock. It is true from the dispatch that schedules work until drainTasks sees an
     * empty queue, and while it is true, dispatch only enqueues.
     */
    public boolean dispatchScheduled;
    /**
     * Set before a frame callback is posted. While it stays set, dispatch posts no further frame
     * callback.
     */
    public boolean frameScheduled;
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final Buffer2 queue;
    public ArrayList callbacks;
    public ArrayList spareCallbacks;
    public final DispatchCallback dispatchCallback;
    public final ChoreographerClock frameClock;

    public FrameTaskDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.queue = new Buffer2();
        this.callbacks = new ArrayList();
        this.spareCallbacks = new ArrayList();
        this.dispatchCallback = new DispatchCallback(this);
        this.frameClock = new ChoreographerClock(choreographer, this);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        Object object = this.lock;
        synchronized (object) {
            this.queue.addLast(block);
            if (!this.dispatchScheduled) {
                this.dispatchScheduled = true;
                this.handler.post(this.dispatchCallback);
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    this.choreographer.postFrameCallback(this.dispatchCallback);
                }
            }
        }
    }

    public static final void drainTasks(FrameTaskDispatcher dispatcher) {
        boolean pending;
        // runs queued tasks until the queue is found empty under the lock
        do {
            Runnable next;
            synchronized (dispatcher.lock) {
                Buffer2 buffer = dispatcher.queue;
                // Each task is taken under the lock but run outside it, so other threads can keep
                // enqueuing while it runs. Tasks they add are picked up by this same loop.
                next = (Runnable) (buffer.isEmpty() ? null : buffer.removeFirst());
            }
            while (next != null) {
                next.run();
                synchronized (dispatcher.lock) {
                    Buffer2 buffer = dispatcher.queue;
                    next = (Runnable) (buffer.isEmpty() ? null : buffer.removeFirst());
                }
            }
            // The final emptiness check and the clearing of dispatchScheduled happen in one lock
            // hold. A racing dispatch either lands first and keeps the loop going, or sees the
            // flag cleared and schedules a new drain.
            synchronized (dispatcher.lock) {
                if (dispatcher.queue.isEmpty()) {
                    pending = false;
                    dispatcher.dispatchScheduled = false;
                } else {
                    pending = true;
                }
            }
        } while (pending);
    }
}
