/*
 * Mutable holder that pairs an enabled flag with a ModeState, on top of KeyEventType.
 */
package unnamed;

public final class StateHolder6 extends KeyEventType {
    public boolean enabled;
    public ModeState state;
}
