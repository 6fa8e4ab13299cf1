/*
 * Declares one callback that receives each state change as a StateEvent.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(StateEvent stateEvent);
}
