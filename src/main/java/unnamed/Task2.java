/*
 * Lifecycle-aware task that must implement start, with complete and cancel doing nothing by
 * default.
 */
package unnamed;

public interface Task2 extends androidx.lifecycle.DefaultLifecycleObserver {
    default void complete() {
    }

    default void cancel() {
    }

    void start();
}
