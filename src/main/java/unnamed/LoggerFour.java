package unnamed;

/**
 * The shared throw sites of the module view factory: a bad view-model class is an argument
 * error, a row whose view model cannot be found is a state error. Both always throw.
 */
public final class LoggerFour {
    private LoggerFour() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException with the message. */
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }
}
