/*
 * Token validation exception whose toString prints the parent class's full name, then ": " and the
 * message, instead of this class's name.
 */
package unnamed;

public final class NamedException extends com.auth0.android.provider.TokenValidationException {
   @Override
   public final String toString() {
      String superName = NamedException.class.getSuperclass().getName();
      return StringBuilderUtils.concat(superName, ": ", this.getMessage());
   }

   public NamedException(String message, Throwable cause) {
      super(message, cause);
   }
}
