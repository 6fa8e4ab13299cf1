/*
 * Producer side of a TaskRef: its setters complete the held task with a result or an exception.
 * The one-argument constructor links it to another task. It wraps itself in a TypedDelegate of
 * kind 25 inside a TaskTransformer, and registers that as a listener, on ExecutorHolder.executor,
 * on the task held in listener.delegate.
 */
package unnamed;

public class TaskCompletionSource
{
    /**
     * One task per source; every setter and try-method writes to this same instance.
     */
    public final TaskRef task = new TaskRef();
    
    public TaskCompletionSource(final TypedDelegate listener) {
        final TypedDelegate wrapper = new TypedDelegate(25, this);
        final TaskTransformer transformer = new TaskTransformer(listener, wrapper);
        ((TaskRef)listener.delegate).addListener(ExecutorHolder.executor, transformer);
    }
    
    public final void setException(final Exception exception) {
        this.task.setException(exception);
    }
    
    public final void setResult(final Object o) {
        this.task.setResult(o);
    }
    
    /**
     * Checks and sets complete under task.lock, so only the first completion wins. A later call
     * returns false and leaves the stored exception as it was.
     */
    public final boolean trySetException(final Exception ex) {
        final TaskRef task = this.task;
        NullChecks.checkNotNull(ex, "Exception must not be null");
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = ex;
        }
        // Flushed after leaving the synchronized block, so listener callbacks never run while
        // task.lock is held.
        task.listeners.flush(task);
        return true;
    }
    
    public final void trySetResult(final Object o) {
        // Goes through offerResult, and unlike trySetException it returns nothing, so the caller
        // cannot tell whether the result was taken.
        this.task.offerResult(o);
    }
    
    public TaskCompletionSource() {
    }
}
