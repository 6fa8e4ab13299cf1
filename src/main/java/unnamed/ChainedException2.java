/*
 * Token-validation exception that carries a message and a cause. Its toString shows the superclass
 * name instead of this class's name.
 */
package unnamed;

public final class ChainedException2 extends com.auth0.android.provider.TokenValidationException {
  public ChainedException2(String message, Throwable cause) {
    super(message, cause);
  }

  @Override
  public final String toString() {
    return StringBuilderUtils.concat(ChainedException2.class.getSuperclass().getName(), ": ", getMessage());
  }
}
