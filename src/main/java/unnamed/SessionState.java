/*
 * A read-only view of a session: its callbacks, controller and settings, plus three status flags.
 */
package unnamed;

public interface SessionState {
    SessionCallbacks getCallbacks();

    SessionController getController();

    SessionSettings getSettings();

    boolean isActive();

    boolean isClosed();

    boolean isReady();
}
