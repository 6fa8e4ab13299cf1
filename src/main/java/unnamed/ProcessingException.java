/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {
    public ProcessingException() {
    }

    public ProcessingException(String message) {
        super(message);
    }
}
