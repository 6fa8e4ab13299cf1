/*
 * Error carrying a message and an optional cause; because it is an Error, catch (Exception) blocks
 * do not catch it.
 */
package unnamed;

/**
 * Exception for unrecoverable errors.
 */
public final class UnrecoverableError extends Error {

    public UnrecoverableError(String message) {
        super(message);
    }

    public UnrecoverableError(String message, Throwable cause) {
        super(message, cause);
    }

}
