/*
 * An exception built from a message and a cause on top of the token validation exception type. Its
 * toString prints the superclass name, not its own, followed by the message.
 */
package unnamed;

public final class AppException extends com.auth0.android.provider.TokenValidationException {
    @Override
    public final String toString() {
        return StringBuilderUtils.concat(AppException.class.getSuperclass().getName(), ": ", getMessage());
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
