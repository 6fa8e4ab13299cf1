/*
 * Service exception subclass that passes an optional code, a message and details straight to its
 * parent.
 */
package unnamed;

public final class ErrorResponse extends ServiceException {
    public ErrorResponse(final Integer code, final String message, final String details) {
        super(code, message, details);
    }
}
