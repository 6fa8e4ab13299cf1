package unnamed;

/**
 * Thrown when a surrogate without its matching pair is found.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  /**
   * Both numbers go into the message through StringHelpers.concat.
   */
  public UnpairedSurrogateException(int index, int length) {
    super(StringHelpers.concat("Unpaired surrogate at index ", index, length, " of "));
  }
}
