package unnamed;

/**
 * Exception whose toString() is prefixed with its superclass name.
 */
public final class PrefixedException extends com.auth0.android.provider.TokenValidationException {
   public PrefixedException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public final String toString() {
      // Uses the superclass name, so the text starts with TokenValidationException's name, not this class's.
      return PrefixedException.class.getSuperclass().getName() + ": " + this.getMessage();
   }
}
