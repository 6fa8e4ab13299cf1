/*
 * Lifecycle callback pair whose methods default to doing nothing, so implementors override only
 * the ones they need.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    default void onStart() {
    }

    default void onStop() {
    }
}
