/*
 * A Gson JsonParseException subtype built from a message, a cause, or both; being unchecked, it
 * needs no throws clause.
 */
package unnamed;

public final class ProxyException extends com.google.gson.JsonParseException {

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable cause) {
        super(cause);
    }
}
