/*
 * Subclasses must implement onInitialized; onFailed does nothing unless overridden.
 */
package unnamed;

public abstract class InitializationCallback {
    public abstract void onInitialized();

    public void onFailed(Throwable throwable) {
    }
}
