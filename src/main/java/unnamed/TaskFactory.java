/*
 * Static factory for WorkerTask: createWorker rejects a null callable, then builds the task from
 * the constant 10, the current NodeResult from NodeGlobals and the callable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public abstract class TaskFactory {
    public static final int DEFAULT_CODE = 0;

    public static final WorkerTask createWorker(FutureCallable callable) {
        Objects.requireNonNull(callable);
        NodeResult task = NodeGlobals.current();

        return new WorkerTask(10, task, callable);
    }

    static {
        Math.abs((new Random()).nextInt());
        new HashMap<>();
    }
}
