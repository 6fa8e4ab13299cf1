package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Starts a fetch and a read of the current values, then hands both tasks to the owner's
 * completion handler once they are done.
 */
public final class TaskWaiterRunnable implements Runnable {
  public final UpdateCoordinator owner;
  public final int stage;
  public final long timestamp;

  public TaskWaiterRunnable(UpdateCoordinator owner, int stage, long timestamp) {
    this.owner = owner;
    this.stage = stage;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    UpdateCoordinator owner = this.owner;
    int stage = this.stage;
    long timestamp = this.timestamp;
    synchronized (owner) {
      int remainingAttempts = stage - 1;
      Task fetchTask = owner.fetcher.fetch(3 - remainingAttempts);
      Task cachedTask = owner.cache.get();
      TaskUtils.whenAll(fetchTask, cachedTask)
          .g(owner.executor, new UpdateCompletion(owner, fetchTask, cachedTask, timestamp, remainingAttempts));
    }
  }
}
