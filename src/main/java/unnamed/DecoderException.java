package unnamed;

/**
 * Decoder failure that carries only a message, with no cause attached.
 */
public final class DecoderException extends BaseException {

  public DecoderException(String message) {
    super(message);
  }
}
