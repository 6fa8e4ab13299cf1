/*
 * Worker thread for a TaskScheduler. run takes one permit from threadLimiter, then polls the queue
 * and runs each task. When the queue is empty it waits up to 30 seconds on idleLock and exits if
 * the queue is still empty. shutdown returns the permit, wakes waiters on threadLock and clears
 * whichever scheduler slot this thread held.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that runs the tasks queued for its {@link TaskScheduler}.
 */
public final class WorkerThread2 extends java.lang.Thread {
  /** Lock used to wait for new tasks while the queue is empty. */
  public final Object idleLock;
  public final BlockingQueue taskQueue;
  /**
   * Set under threadLock once shutdown has run, so the permit is released only once.
   */
  public boolean stopped = false;
  public final TaskScheduler scheduler;

  public WorkerThread2(TaskScheduler scheduler, String name, BlockingQueue taskQueue) {
    super();
    this.scheduler = scheduler;
    LifecycleOwnerScopeKt.requireNonNull(taskQueue);
    this.idleLock = new Object();
    this.taskQueue = taskQueue;
    ((java.lang.Thread)this).setName(name);
  }

  /** Releases this thread's slot and detaches it from the scheduler; only the first call has an effect. */
  public final void shutdown() {
    final TaskScheduler scheduler = this.scheduler;
    synchronized (scheduler.threadLock) {
      if (!this.stopped) {
        scheduler.threadLimiter.release();
        scheduler.threadLock.notifyAll();
        // A thread that is in neither scheduler slot only logs an error, yet it is still marked
        // stopped.
        if (this == scheduler.workerThread) {
          scheduler.workerThread = null;
        } else if (this == scheduler.networkThread) {
          scheduler.networkThread = null;
        } else {
          final LoggerHolder obj = ((AppMeasurementImpl) scheduler.host).logger;
          AppMeasurementImpl.checkInitialized(obj);
          obj.errorLog.log("Current scheduler thread is neither worker nor network");
        }
        this.stopped = true;
      }
    }
  }

  @Override
  public void run() {
    boolean acquired = false;
    while (!acquired) {
      try {
        // Blocks until a permit is free. An interrupt is logged and the acquire is retried, so
        // tasks never run without a permit.
        this.scheduler.threadLimiter.acquire();
        acquired = true;
      }
      catch (InterruptedException ex) {
        final LoggerHolder obj = ((AppMeasurementImpl) this.scheduler.host).logger;
        AppMeasurementImpl.checkInitialized(obj);
        obj.warningLog.log(ex, String.valueOf(this.getName()).concat(" was interrupted"));
      }
    }
    try {
      final int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
      while (true) {
        final TypedHolder2 task = (TypedHolder2)this.taskQueue.poll();
        if (task != null) {
          // Tasks without keepsPriority run at priority 10, and the others run at the priority
          // read before the loop.
          android.os.Process.setThreadPriority(true != task.keepsPriority ? 10 : threadPriority);
          task.run();
        }
        else {
          synchronized (this.idleLock) {
            // Re-checking the queue under idleLock skips the wait when a task has arrived since
            // the poll.
            if (this.taskQueue.peek() == null) {
              try {
                this.idleLock.wait(30000L);
              }
              catch (InterruptedException ex) {
                final LoggerHolder obj = ((AppMeasurementImpl) this.scheduler.host).logger;
                AppMeasurementImpl.checkInitialized(obj);
                obj.warningLog.log(ex, String.valueOf(this.getName()).concat(" was interrupted"));
              }
            }
          }
          synchronized (this.scheduler.threadLock) {
            // Holding threadLock makes the final empty check and the slot release one step for any
            // code that uses that lock.
            if (this.taskQueue.peek() == null) {
              this.shutdown();
              return;
            }
          }
        }
      }
    }
    finally {
      // Also runs if a task throws. After a normal exit the stopped flag turns this second call
      // into a no-op.
      this.shutdown();
    }
  }
}
