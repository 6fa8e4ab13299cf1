/*
 * Scheduler worker with two modes chosen by constructor, which share the same fields under
 * different types. In mode 0 each task is wrapped for error reporting, tracked in a token
 * (immediate tasks) or a group (delayed tasks), and submitted to the pool's executor, with the
 * returned future attached to the task's handle. In mode 1 tasks go into a priority queue and run
 * on the calling thread in a trampoline drain that only one caller performs at a time. isCancelled
 * and cancel use the combined token in mode 0 and the flag in mode 1.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityScheduledExecutor extends SchedulerWorker {
    /**
     * 0 for the pool-backed constructor and 1 for the trampoline one; every method switches on
     * this value and casts the generic fields to that mode's types.
     */
    public final int mode;
    /**
     * Mode 0: the token that tracks immediate tasks. Mode 1: the counter that gives each queued
     * item its sequence number.
     */
    public final Object token;
    /**
     * Mode 0: the combined token whose children are the immediate-task token and the delayed-task
     * group. Mode 1: the priority queue of pending items.
     */
    public final Object queue;
    /**
     * Mode 0: the group that tracks delayed tasks. Mode 1: the flag that marks the worker as
     * cancelled.
     */
    public final ProducerHolder holder;
    /**
     * Mode 0: the pool whose executor runs tasks. Mode 1: the work-in-progress counter for the
     * drain loop.
     */
    public final Object source;

    public PriorityScheduledExecutor(ScheduledPool scheduler) {
        super();
        this.mode = 0;
        CancellationToken tokenList = new CancellationToken();
        this.token = tokenList;
        ProducerHolder[] arr = new ProducerHolder[2];
        arr[0] = (ProducerHolder) tokenList;
        ProducerHolder group = new CancellationGroup();
        this.holder = group;
        arr[1] = group;
        CancellationToken combined = new CancellationToken();
        // Lists both holders as children of the combined token that the mode-0 isCancelled and
        // cancel go through.
        combined.children = new LinkedList(Arrays.asList(arr));
        this.queue = combined;
        this.source = scheduler;
    }

    public PriorityScheduledExecutor() {
        super();
        this.mode = 1;
        AtomicInteger integer = new AtomicInteger();
        this.token = integer;
        PriorityBlockingQueue priorityBlockingQueue = new PriorityBlockingQueue();
        this.queue = priorityBlockingQueue;
        FlagToken flag = new FlagToken(2);
        this.holder = flag;
        AtomicInteger integer2 = new AtomicInteger();
        this.source = integer2;
    }

    @Override
    public final boolean isCancelled() {
        switch (mode) {
            case 1:
                return ((FlagToken) holder).isCancelled();
            default:
        }
        return ((CancellationToken) queue).cancelled;
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 1:
                ((FlagToken) this.holder).cancel();
                break;
            default:
                ((CancellationToken) this.queue).cancel();
        }
    }

    @Override
    public final ProducerHolder schedule(Action3 action) {
        switch (mode) {
            case 1:
                // Immediate tasks are due now, so they are queued with the current wall-clock
                // time.
                return enqueue(action, System.currentTimeMillis());
            default:
                // A cancelled worker returns the EMPTY handle and schedules nothing.
                boolean b = ((CancellationToken) this.queue).cancelled;
                if (b) {
                    return Preconditions3.EMPTY;
                }
                ThreadPoolRegistry pool = (ScheduledPool) this.source;
                ErrorReporter2Task reporterTask = new ErrorReporter2Task(this, action, 0);
                CancellationToken tokens = (CancellationToken) this.token;
                pool.getClass();
                Action3 wrapped = ErrorReporter2.wrap(reporterTask);
                ScheduledTask scheduled = new ScheduledTask(wrapped, tokens);
                // The task joins the immediate-task token before it is submitted. The future is
                // attached to the task's own tokens only after submit returns it.
                tokens.add(scheduled);
                Future future = pool.executor.submit(scheduled);
                CancellableFuture2 completer = new CancellableFuture2(scheduled, future);
                scheduled.tokens.add(completer);
                return scheduled;
        }
    }

    @Override
    public final ProducerHolder schedule(Action3 action, long time, TimeUnit unit) {
        switch (mode) {
            case 1:
                long l2 = System.currentTimeMillis();
                // Due time in absolute wall-clock milliseconds. For example, a current time of
                // 1,000 plus a 2-second delay gives 3,000, which both DelayedCall and the queued
                // item receive.
                long l3 = unit.toMillis(time) + l2;
                DelayedCall delayedCall = new DelayedCall(action, this, l3);
                return enqueue(delayedCall, l3);
            default:
                boolean b = ((CancellationToken) this.queue).cancelled;
                if (b) {
                    return Preconditions3.EMPTY;
                }

                ThreadPoolRegistry pool = (ScheduledPool) this.source;
                ErrorReporter2Task reporterTask = new ErrorReporter2Task(this, action, 1);
                CancellationGroup group = (CancellationGroup) this.holder;
                pool.getClass();
                Action3 wrapped = ErrorReporter2.wrap(reporterTask);
                ScheduledTask scheduled = new ScheduledTask(wrapped, group);
                group.add(scheduled);
                ScheduledExecutorService executor = pool.executor;
                // A delay of zero or less submits the task directly instead of scheduling it, so
                // it runs as soon as an executor thread is free.
                Future future = time <= 0 ?
                        executor.submit(scheduled) :
                        executor.schedule(scheduled, time, unit);
                CancellableFuture2 completer = new CancellableFuture2(scheduled, future);
                scheduled.tokens.add(completer);
                return scheduled;
        }
    }

    /**
     * Adds the action to the priority queue, stamped with its time and an increasing sequence
     * number, then drains the queue on this thread if no other drain is running. It returns EMPTY
     * when cancelled or after draining; a caller that finds a drain already in progress gets a
     * FlagToken for its own item.
     */
    public ProducerHolder enqueue(Action3 action, long time) {
        AtomicInteger wip = (AtomicInteger) this.source;
        PriorityBlockingQueue<TimestampedItem> q = (PriorityBlockingQueue<TimestampedItem>) this.queue;
        Preconditions3Empty empty = Preconditions3.EMPTY;
        // A cancelled worker drops the action without queuing it and returns EMPTY.
        if (!((FlagToken) this.holder).isCancelled()) {
            TimestampedItem qi = new TimestampedItem(action, time, ((AtomicInteger) this.token).incrementAndGet());
            q.add(qi);
            // Only the first caller drains the queue; later callers get a handle for their queued item.
            if (wip.getAndIncrement() != 0) {
                ItemCallback callback = new ItemCallback(5, this, qi);
                return new FlagToken(callback);
            }
            // Each count in wip pays for one poll. For example, caller A moves wip from 0 to 1 and
            // drains; caller B arrives, sees 1, leaves wip at 2 and returns; A's loop then runs
            // twice, 2 to 1 to 0, so B's item also runs on A's thread.
            do {
                TimestampedItem up = q.poll();
                if (up != null) {
                    // The drain runs whatever item the queue yields first, which may not be the
                    // one this caller just added.
                    up.key.call();
                }
            } while (wip.decrementAndGet() > 0);
        }
        return empty;
    }
}
