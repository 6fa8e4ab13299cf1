/*
 * TokenValidationException subtype whose toString shows the parent class's name rather than its
 * own, then ": " and the message.
 */
package unnamed;

public final class WrappedException2 extends com.auth0.android.provider.TokenValidationException {
    @Override
    public final String toString() {
        return StringBuilderUtils.concat(WrappedException2.class.getSuperclass().getName(), ": ", getMessage());
    }

    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }
}
