/*
 * Listener contract with one method that receives a sender and its event arguments.
 */
package unnamed;

public interface EventListener5 extends BaseListener {
    void dispatch(kea sender, EventArgs args);
}
