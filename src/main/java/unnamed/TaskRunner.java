/*
 * Runs a WorkItem directly, passing reflection errors through, or schedules it with a context and
 * an executor.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executor;

public interface TaskRunner
{
    void run(WorkItem taskInstance) throws IllegalAccessException, InvocationTargetException;

    void schedule(Context context,
                  Executor executor,
                  WorkItem taskInstance);
}
