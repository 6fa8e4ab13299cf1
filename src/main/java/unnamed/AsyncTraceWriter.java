/*
 * Owns a daemon worker thread and a BoundedEventQueue created with 4096, through which operations
 * are handed over. enqueue marks an operation as requested before offering it. close posts a
 * CloseSignal, waits for the pending-task counter to rise past its earlier value, then interrupts
 * the worker and joins it for at most 800 ms. A true closed flag cuts both waits short.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTraceWriter extends TraceWriter {
    public volatile boolean closed = false;
    public final AtomicInteger numberOfPendingOrdinaryTasks = new AtomicInteger(0);
    public final BoundedEventQueue eventQueue = new BoundedEventQueue(4096);
    public final java.lang.Thread worker;
    public final TraceHandler tracer;
    public final StaleEntrySweeper statsWriter;

    public AsyncTraceWriter(TraceHandler tracer, TraceConfig config) {
        // The worker is only created here. start() must run before anything is consumed, and a
        // second start() throws IllegalThreadStateException.
        java.lang.Thread thread = new java.lang.Thread(AgentThreads.THREAD_GROUP, new TaskRunner2(3, this), "dd-trace-monitor");
        thread.setDaemon(true);
        thread.setContextClassLoader(null);
        thread.setUncaughtExceptionHandler(new LoggingExceptionHandler());
        this.worker = thread;
        this.tracer = tracer;
        // Null when stats are disabled, which is what isStatsEnabled reports.
        this.statsWriter = config.statsEnabled ? new StaleEntrySweeper(config) : null;
    }

    @Override
    public final void enqueue(SyncOperation oVar) {
        // If the offer fails, the request mark is reverted, and an operation that is still active
        // is prepared on the caller's thread.
        if (oVar.requestChange(true) && !this.eventQueue.offer(oVar)) {
            oVar.requestChange(false);
            if (oVar.isActive()) {
                oVar.prepare();
            }
        }
    }

    @Override
    public final void start() {
        this.worker.start();
    }

    @Override
    public final boolean isStatsEnabled() {
        return this.statsWriter != null;
    }

    @Override
    public final void close() {
        CloseSignal queuedEvent = CloseSignal.INSTANCE;
        if (this.worker.isAlive()) {
            int oldPending = this.numberOfPendingOrdinaryTasks.get();
            boolean offer = this.eventQueue.offer(queuedEvent);
            int tries = 1;
            while (!this.closed && !offer) {
                // The first three tries yield and later ones sleep 10 ms. tries carries into the
                // second loop, so if posting took four tries, that loop sleeps at once.
                if (tries <= 3) {
                    java.lang.Thread.yield();
                } else {
                    try {
                        java.lang.Thread.sleep(10L);
                    } catch (Throwable unused) {
                    }
                }
                offer = this.eventQueue.offer(queuedEvent);
                tries++;
            }
            int newPending = this.numberOfPendingOrdinaryTasks.get();
            // Waits until the counter is strictly above the value read before the signal was
            // posted.
            while (!this.closed && oldPending >= newPending) {
                if (tries <= 3) {
                    java.lang.Thread.yield();
                } else {
                    try {
                        java.lang.Thread.sleep(10L);
                    } catch (Throwable unused2) {
                    }
                }
                newPending = this.numberOfPendingOrdinaryTasks.get();
                tries++;
            }
        }
        this.closed = true;
        this.worker.interrupt();
        try {
            this.worker.join(800L);
        } catch (InterruptedException unused3) {
        }
    }
}
