/*
 * Wraps a WrappedMessage, passing it unchanged to BaseWrapper2 and adding no behavior of its own.
 */
package unnamed;

public final class RequestWrapper extends BaseWrapper2 {
    public RequestWrapper(WrappedMessage message) {
        super(message);
    }
}
