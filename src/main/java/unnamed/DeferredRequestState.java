/*
 * A mutable pending flag paired with a NodeResult request.
 */
package unnamed;

public final class DeferredRequestState {
    public boolean pending;
    public NodeResult request;
}
