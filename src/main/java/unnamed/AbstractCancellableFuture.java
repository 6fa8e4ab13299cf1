/*
 * Reports cancellation by checking whether the shared state object is a CancelledState.
 */
package unnamed;

public abstract class AbstractCancellableFuture extends AbstractFutureState implements FutureMarker {
    @Override
    public final boolean isCancelled() {
        return state instanceof CancelledState;
    }
}
