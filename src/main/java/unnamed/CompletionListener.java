/*
 * Listener contract that adds onComplete to LifecycleCallbacks2.
 */
package unnamed;

public interface CompletionListener extends LifecycleCallbacks2 {
    void onComplete();
}
