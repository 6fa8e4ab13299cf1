package unnamed;

/**
 * Exception whose toString() is prefixed with its superclass name.
 */
public final class PrefixedException extends BaseException {
   public PrefixedException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public final String toString() {
      // Uses the superclass name, so the text starts with BaseException's name, not this class's.
      return TextJoiner.join(PrefixedException.class.getSuperclass().getName(), ": ", this.getMessage());
   }
}
