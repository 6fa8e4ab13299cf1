/*
 * Final exception that carries only a message, passed unchanged to its token-validation
 * superclass.
 */
package unnamed;

public final class DecoderException extends com.auth0.android.provider.TokenValidationException {

  public DecoderException(String message) {
    super(message);
  }
}
