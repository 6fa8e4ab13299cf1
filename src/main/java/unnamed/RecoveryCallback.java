package unnamed;

/**
 * Called by ResilientHandlerThread each time its loop recovers from an IllegalStateException.
 */
public interface RecoveryCallback {
    void invoke();
}
