package unnamed;

public final class ChainedException3 extends BaseException {
    /**
     * Prints the superclass's name, not this class's, before the message.
     */
    public final String toString() {
        return AnalyticsTracker3.concat(ChainedException3.class.getSuperclass().getName(), ": ", getMessage());
    }

    public ChainedException3(String message, Throwable cause) {
        super(message, cause);
    }
}
