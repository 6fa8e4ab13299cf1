/*
 * Exception with a message and a cause whose toString prints the superclass name, not its own,
 * followed by the message.
 */
package unnamed;

public final class ChainedException extends com.auth0.android.provider.TokenValidationException {

    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override public String toString() {
        return StringBuilderUtils.concat(ChainedException.class.getSuperclass().getName(), ": ", getMessage());
    }
}
