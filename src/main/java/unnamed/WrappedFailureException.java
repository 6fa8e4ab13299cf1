package unnamed;

public final class WrappedFailureException extends DataParseException {

    public WrappedFailureException(String str) {
        super(str);
    }

    /**
     * Keeps the cause, so the first failure stays in the stack trace.
     */
    public WrappedFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
