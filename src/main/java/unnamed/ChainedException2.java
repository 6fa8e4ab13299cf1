package unnamed;

public final class ChainedException2 extends BaseException {
  public ChainedException2(String message, Throwable cause) {
    super(message, cause);
  }

  @Override
  public final String toString() {
    // Prints the superclass name, not this class's, followed by the message.
    return StringHelpers.concat(ChainedException2.class.getSuperclass().getName(), ": ", getMessage());
  }
}
