package unnamed;

public abstract class IntConstants {
    /**
     * Assigned in the static block, so it is not a compile-time constant. Reading it therefore
     * triggers this class's initialization.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // Reading the field forces SharedConstants to be initialized.
        int sharedValue = SharedConstants.VALUE;
    }
}
