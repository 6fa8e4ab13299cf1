/*
 * DataParseException subtype whose two constructors pass a message, and optionally a cause,
 * straight to the superclass.
 */
package unnamed;

public final class WrappedFailureException extends DataParseException {

    public WrappedFailureException(String message) {
        super(message);
    }

    public WrappedFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
