/*
 * An exception built from a message and a cause, whose toString shows the superclass's name
 * instead of its own.
 */
package unnamed;

public final class ChainedException3 extends com.auth0.android.provider.TokenValidationException {
    public final String toString() {
        return ChainedException3.class.getSuperclass().getName() + ": " + getMessage();
    }

    public ChainedException3(String message, Throwable cause) {
        super(message, cause);
    }
}
