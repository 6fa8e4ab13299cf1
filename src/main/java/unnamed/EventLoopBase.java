/*
 * Base for an event loop that counts its users in a single long and keeps a lazily created FIFO of
 * queued tasks, each processNextTask call running one of them. Subclasses supply getNextTime and
 * shutdown. decrementUseCount calls shutdown once the count reaches zero or below after the loop
 * has been marked closed.
 */
package unnamed;

public abstract class EventLoopBase extends ContextElement
{
    public static final int DEFAULT_PARALLELISM;
    public long useCount;
    public boolean closed;
    public Buffer2 taskQueue;
    
    static {
        DEFAULT_PARALLELISM = 0;
    }
    
    /**
     * Validates n with BaseBuilder.checkParallelism and then returns this loop itself, not a
     * limited view of it.
     */
    @Override
    public final ContextElement limitedParallelism(final int n) {
        BaseBuilder.checkParallelism(n);
        return this;
    }
    
    public abstract long getNextTime();
    
    public final void decrementUseCount(final boolean b) {
        // A true flag moves the count by 4294967296 (2^32) and a false flag moves it by 1. For
        // example, two true increments and one false increment give 8589934593.
        this.useCount -= (b ? 4294967296L : 1L);
        if (this.useCount <= 0L && this.closed) {
            this.shutdown();
        }
    }
    
    public final void enqueueTask(final QueuedTask element) {
        Buffer2 taskQueue;
        if ((taskQueue = this.taskQueue) == null) {
            taskQueue = new Buffer2();
            this.taskQueue = taskQueue;
        }
        taskQueue.addLast(element);
    }
    
    public final void incrementUseCount(final boolean b) {
        this.useCount += (b ? 4294967296L : 1L);
        // Only a false increment sets closed; a true increment leaves the flag as it was.
        if (!b) {
            this.closed = true;
        }
    }
    
    public final boolean processNextTask() {
        final Buffer2 taskQueue = this.taskQueue;
        QueuedTask task;
        if (taskQueue == null) {
            task = null;
        }
        else if (taskQueue.isEmpty()) {
            task = null;
        }
        else {
            // Tasks leave in the order they were added. A missing or empty queue makes this method
            // return false without running anything.
            task = (QueuedTask)taskQueue.removeFirst();
        }
        if (task != null) {
            task.run();
            return true;
        }
        return false;
    }
    
    public abstract void shutdown();
}
