/*
 * Runs database work on one shared background HandlerThread, started when the class loads; each
 * task is wrapped in a runnable and posted to a lazily created Handler bound to that thread's
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class DatabaseWorker {
    public static volatile Handler handler;
    public static final Object lock = new Object();
    public static final HandlerThread thread = new HandlerThread("Example Database Worker");

    static {
        thread.start();
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (lock) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating a handler; volatile makes the stored handler visible to other
                // threads.
                if (handler == null) {
                    handler = new Handler(thread.getLooper());
                }

            }
        }

        return handler;
    }

    public static void postDatabaseTask(DatabaseOperation operation, RunnableTask2 runnable) {
        getHandler().post(new TaskDispatcher(11, operation, runnable));
    }

    public static void postTask(final DatabaseTask databaseTask) {
        getHandler().post(new ReplyRunnable(22, databaseTask));
    }
}
