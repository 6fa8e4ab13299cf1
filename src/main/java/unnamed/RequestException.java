/*
 * Request failure with constructors for a cause, a message, or both. The message forms pass 0 as
 * an extra argument to the base.
 */
package unnamed;

public final class RequestException extends BaseRequestException {
    public RequestException(Throwable cause) {
        super(cause);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public RequestException(String message) {
        super(message, 0);
    }
}
