/*
 * Holds an ArrayDeque, a store and a scheduler fixed at construction, plus a mutable listener that
 * starts out null.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TaskQueue {
    public QueueListener listener;
    public final ArrayDeque queue = new ArrayDeque();
    public final AppHelpers4 store;
    public final TaskScheduler scheduler;

    public TaskQueue(AppHelpers4 store, TaskScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

}
