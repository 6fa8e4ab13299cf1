/*
 * Billing query failure carrying the response code, the message and the debug message.
 */
package unnamed;

public final class ProductDetailsException extends ServiceException {
    public ProductDetailsException(Integer code, String message, String debugMessage) {
        super(code, message, debugMessage);
    }
}
