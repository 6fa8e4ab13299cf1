package unnamed;

/**
 * Runs a {@link DatabaseTask} on the database thread and hands its result back to the main
 * looper. Kind 22 is the only kind DatabaseWorker posts.
 */
public final class ReplyRunnable implements Runnable {
    public final int kind;
    public final DatabaseTask task;

    public ReplyRunnable(int kind, DatabaseTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        final Object result = task.doInBackground();
        // The result is delivered only after the background step returns. If it throws, nothing
        // is posted.
        MainThreadPoster.post(() -> task.onPostExecute(result));
    }
}
