/*
 * Exception under the Auth0 token-validation exception whose toString is built from the parent
 * class name, ": " and the message, instead of its own class name.
 */
package unnamed;

public final class ExceptionWrapper extends com.auth0.android.provider.TokenValidationException {

    public ExceptionWrapper(String message, Throwable cause) {
      super(message, cause);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat(ExceptionWrapper.class.getSuperclass().getName(), ": ", getMessage());
    }
}
