package unnamed;

/**
 * Thrown when a surrogate without its matching pair is found.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  /**
   * Both numbers go into the message through ReadingFilter.joinTwoInts.
   */
  public UnpairedSurrogateException(int index, int length) {
    super(ReadingFilter.joinTwoInts(index, "Unpaired surrogate at index ", " of ", length, ""));
  }
}
