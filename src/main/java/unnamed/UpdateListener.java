package unnamed;

/**
 * Receives update notifications.
 */
public interface UpdateListener {

    /**
     * Called with a new update state.
     *
     * @param state the new state
     */
    void notifyUpdate(ParcelableState state);
}
