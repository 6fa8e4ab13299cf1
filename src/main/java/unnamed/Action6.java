package unnamed;

/**
 * A generic prototype interface that represents an action that can be
 * executed.
 */
public interface Action6 {
    /**
     * The call-back to execute an action.
     */
    void perform();
}
